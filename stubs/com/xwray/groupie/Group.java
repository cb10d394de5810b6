// Stand-in for Groupie (com.github.lisawray.groupie, not served here), written for this app's
// drawer and lists: groups of items shown by one RecyclerView adapter.
package com.xwray.groupie;

/**
 * One item or several, placed one after another in the adapter.
 */
public interface Group {
    int getItemCount();

    Item getItem(int position);

    /**
     * The adapter (or enclosing group) to tell when the items change.
     */
    void setGroupDataObserver(GroupDataObserver observer);
}
