/*
 * Pairs a View interface, whose methods take things to display such as drawer items, a wait
 * screen, messages, intro items and download states, with a Presenter interface whose methods take
 * lifecycle steps and user events.
 */
package com.midenia.refactoring.presentation.main.activity

import android.net.Uri
import com.midenia.refactoring.data.asset_packs.DownloadError
import com.midenia.refactoring.data.intro.MenuIntroItem
import com.midenia.refactoring.data.menu.model.Action
import com.midenia.refactoring.data.menu.model.DrawerItem

interface MainContract {
    interface View
    {
        fun setMenuItems(menuItems: List<DrawerItem>)
        fun showWaitScreen(visible : Boolean)
        fun showError(error: String)
        fun showMessage(message: String)

        fun closeIntro()
        fun shareUrl(url: Uri )

        fun showDateManipulationMessage()
        fun showSubscriptionExpiredMessage(expiredDays : Int )
        // Implementations inherit the default icon of 0, and Kotlin forbids an override from
        // declaring its own default, so any caller may leave icon out.
        fun showMenuIntroItem(id : Int, title : Int, icon : Int = 0 )

        fun showHptDownloadError(error: DownloadError)
        fun showHptDownloadWifiConfirmation()
        fun showHptDownloadFinished()
    }

    interface Presenter
    {
        fun onCreate(hasSavedState : Boolean )
        fun onStart()
        fun onResume()
        fun onUpdateMenu()
        // Takes an Action, not the DrawerItem type that setMenuItems receives.
        fun onMenuItemClick(menuItem  : Action  )

        fun onIntroClosed()
        fun onShareApp()

        fun onStop()
        fun onDestroy()

        fun startIntro(  )

        fun handleMenuIntroItem(menuIntroItem: MenuIntroItem )
    }


}
