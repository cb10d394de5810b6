/*
 * Drawer row with four feedback icons, each forwarding its click to the matching MenuListener
 * callback. The item holds no state of its own. Listeners are reattached on every bind, so a
 * recycled view calls this item's listener.
 */
package com.midenia.refactoring.presentation.main.menu.v1

import android.view.View
import com.midenia.refactoring.presentation.main.menu.MenuListener
import com.midenia.theorytest.R
import com.midenia.theorytest.databinding.DrawerFeedbackItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class FeedbackMenuItem(
    val listener: MenuListener
) : BindableItem<DrawerFeedbackItemBinding>() {

    override fun bind(viewBinding: DrawerFeedbackItemBinding, position: Int) {
        viewBinding.fbIcon.setOnClickListener {
            listener.onFacebookClick()
        }
        viewBinding.twitterIcon.setOnClickListener {
            listener.onTwitterClick()
        }
        viewBinding.rateIcon.setOnClickListener {
            listener.onRateClick()
        }
        viewBinding.emailIcon.setOnClickListener {
            listener.onEmailContactClick()
        }
    }

    override fun getLayout() = R.layout.drawer_feedback_item

    override fun initializeViewBinding(view: View) = DrawerFeedbackItemBinding.bind(view)
}
