// Stand-in for Groupie (see Group.java).
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * One row: its layout, and how its view is filled.
 */
public abstract class Item implements Group {

    @LayoutRes
    public abstract int getLayout();

    @NonNull
    public GroupieViewHolder createViewHolder(@NonNull View itemView) {
        return new GroupieViewHolder(itemView);
    }

    public abstract void bind(@NonNull GroupieViewHolder viewHolder, int position);

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        return this;
    }

    @Override
    public void setGroupDataObserver(GroupDataObserver observer) {
    }
}
