// Stand-in for Groupie (see Group.java).
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/**
 * A header followed, while expanded, by its children. Starts collapsed.
 */
public class ExpandableGroup implements Group, GroupDataObserver {

    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded = false;
    private GroupDataObserver observer;

    public ExpandableGroup(Group expandableItem) {
        this.parent = expandableItem;
        ((ExpandableItem) expandableItem).setExpandableGroup(this);
        expandableItem.setGroupDataObserver(this);
    }

    public void add(Group group) {
        children.add(group);
        group.setGroupDataObserver(this);
        onChanged(this);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        if (isExpanded != expanded) {
            isExpanded = expanded;
            onChanged(this);
        }
    }

    public void onToggleExpanded() {
        setExpanded(!isExpanded);
    }

    @Override
    public int getItemCount() {
        int count = parent.getItemCount();
        if (isExpanded) {
            for (Group child : children) count += child.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        // This walk ignores isExpanded, so a collapsed group still returns its children for
        // positions past the header; Groupie's collapsed group rejects those positions instead.
        if (position < parent.getItemCount()) return parent.getItem(position);
        position -= parent.getItemCount();
        for (Group child : children) {
            if (position < child.getItemCount()) return child.getItem(position);
            position -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public void setGroupDataObserver(GroupDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(Group group) {
        if (observer != null) observer.onChanged(this);
    }
}
