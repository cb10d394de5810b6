// Stand-in for Groupie's view-binding items (see ../Group.java).
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.GroupieViewHolder;
import com.xwray.groupie.Item;

/**
 * An item whose view is filled through its view binding, made once for each view.
 */
public abstract class BindableItem<T extends ViewBinding> extends Item {

    @NonNull
    protected abstract T initializeViewBinding(@NonNull View view);

    public abstract void bind(@NonNull T viewBinding, int position);

    @NonNull
    @Override
    public GroupieViewHolder createViewHolder(@NonNull View itemView) {
        return new Holder<>(initializeViewBinding(itemView));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(@NonNull GroupieViewHolder viewHolder, int position) {
        bind(((Holder<T>) viewHolder).binding, position);
    }

    static class Holder<T extends ViewBinding> extends GroupieViewHolder {
        final T binding;

        Holder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
