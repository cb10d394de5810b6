/*
 * Caches the two BuyItem buttons of the free-content row, looked up once when the holder is built.
 */
package com.midenia.refactoring.presentation.main.upgrade.puchase

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.midenia.refactoring.presentation.main.view.BuyItem
import com.midenia.theorytest.R

class FreeContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Kotlin null-checks these platform-typed lookups, so a layout lacking either id fails at
     * construction.
     */
    val shareButton: BuyItem = itemView.findViewById(R.id.share_button)
    val inviteFriendsButton: BuyItem = itemView.findViewById(R.id.invite_friends_button)
}
