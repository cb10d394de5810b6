// Stand-in for groupie-ktx (not served here): adapter += group.
package com.xwray.groupie.groupiex

import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

operator fun GroupieAdapter.plusAssign(group: Group) = add(group)
