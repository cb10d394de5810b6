// Stand-in for Groupie (see Group.java).
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike Groupie's, it keeps no bound item.
 */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    public GroupieViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
