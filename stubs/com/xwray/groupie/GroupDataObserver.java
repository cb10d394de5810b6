// Stand-in for Groupie (see Group.java).
package com.xwray.groupie;

public interface GroupDataObserver {
    void onChanged(Group group);
}
