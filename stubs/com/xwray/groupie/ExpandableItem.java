// Stand-in for Groupie (see Group.java).
package com.xwray.groupie;

import androidx.annotation.NonNull;

/**
 * The header of an ExpandableGroup, which hands itself over so the header can toggle it.
 */
public interface ExpandableItem {
    void setExpandableGroup(@NonNull ExpandableGroup onToggleListener);
}
