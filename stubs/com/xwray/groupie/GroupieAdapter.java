// Stand-in for Groupie (see Group.java).
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its groups one after another; an item's layout is its view type.
 */
public class GroupieAdapter extends RecyclerView.Adapter<GroupieViewHolder> implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    @Nullable
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void add(@NonNull Group group) {
        groups.add(group);
        group.setGroupDataObserver(this);
        notifyDataSetChanged();
    }

    public void clear() {
        for (Group group : groups) group.setGroupDataObserver(null);
        groups.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onChanged(Group group) {
        // Any change redraws every row through notifyDataSetChanged, where Groupie reports only
        // the inserted, removed or changed ranges.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @NonNull
    public Item getItem(int position) {
        for (Group group : groups) {
            if (position < group.getItemCount()) return group.getItem(position);
            position -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    public int getGroupCount() {
        return groups.size();
    }

    @NonNull
    public Group getTopLevelGroup(int position) {
        return groups.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @NonNull
    @Override
    public GroupieViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getLayout() == viewType) return item.createViewHolder(view);
        }
        // When no current row uses this layout, the stub falls back to a plain holder, while
        // Groupie throws an exception.
        return new GroupieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupieViewHolder holder, int position) {
        Item item = getItem(position);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(item, view);
        });
        item.bind(holder, position);
    }
}
