/*
 * Builds the navigation drawer's entries from the static ConfigImpl.drawerMenuItems list, dropping
 * entries the current user shouldn't see and patching runtime state into the rest. getItems runs
 * filterItem on each entry and then rewrites the day/night icon and the language label.
 * getItemAction calls getItems and flattens the result, so both methods always reflect the same
 * filtering. Nothing is cached: each call reads theme, locale, access and sign-in state afresh.
 */
package com.midenia.refactoring.data.menu

import android.content.Context
import com.midenia.refactoring.data.access.AccessService
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.menu.model.Action
import com.midenia.refactoring.data.menu.model.ChildMenuItemInfo
import com.midenia.refactoring.data.menu.model.DrawerItem
import com.midenia.refactoring.data.menu.model.ExpandableMenuItemInfo
import com.midenia.refactoring.data.menu.model.FeedbackItem
import com.midenia.refactoring.data.menu.model.LanguageMenuItemInfo
import com.midenia.refactoring.data.menu.model.Separator
import com.midenia.refactoring.data.menu.model.SingleMenuItemInfo
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.refactoring.data.user.UserRepo
import com.midenia.refactoring.utils.LocalizationUtil
import com.midenia.theorytest.R
import com.midenia.theorytest.app.AppTheme
import com.midenia.theorytest.utils.Utils

class MenuRepositoryImpl(
    val context: Context,
    val accessService : AccessService,
    val userRepo: UserRepo,
    val preferences: Preferences,
    val config: Config
) : MenuRepository {

    /**
     * Filtering runs before mapping, so access checks see the unpatched entries; only the
     * day/night entry and a LanguageMenuItemInfo are copied, everything else is returned as is.
     */
    override fun getItems(): List<DrawerItem> {
        return ConfigImpl.drawerMenuItems.filter { item ->
            filterItem(item)
        }.map {
            when (it) {
                is SingleMenuItemInfo -> {
                    // The icon shows the mode a tap switches to: under DarkTheme it becomes
                    // light_menu_icon, otherwise nightlight_menu_icon.
                    if (it.action == Action.SwitchDayNightMode)
                        it.copy(iconRes =
                        if (Utils.getTheme(context) == AppTheme.DarkTheme) R.drawable.light_menu_icon else R.drawable.nightlight_menu_icon)
                    else it
                }
                is LanguageMenuItemInfo -> {
                    it.copy(currentLang = LocalizationUtil.currentLanguage(context))
                }
                    else -> it
                }
        }
    }

    /**
     * Drawer order is kept and duplicates are not removed; an expandable entry contributes its
     * children's actions in place. For example, theoryQuestion yields ShowPractice then
     * ShowCoachMode.
     */
    override fun getItemAction(): List<Action> {
        return getItems().flatMap {
            when(it) {
                is ExpandableMenuItemInfo -> {
                    it.children.map { it.action }
                }
                is SingleMenuItemInfo -> {
                    listOf(it.action)
                }
                is ChildMenuItemInfo ->  listOf(it.action)
                is LanguageMenuItemInfo -> emptyList()
                Separator -> emptyList()
                FeedbackItem -> emptyList()
            }
        }
    }

    /**
     * Only top-level SingleMenuItemInfo entries with one of these four actions are conditional,
     * and children inside an ExpandableMenuItemInfo are never checked. For example, a signed-in
     * user loses the ShowUserLogin entry.
     */
    private fun filterItem(menuItem: DrawerItem): Boolean {
        return when(menuItem) {
            is SingleMenuItemInfo -> {
                when (menuItem.action) {
                    Action.ShowUnlockTopicsForFree -> accessService.isUnlockFreeContentOptionAvailable()
                    Action.ShowUpgradeTheory -> accessService.hasLockedTopics()
                    Action.ShowUnlockVideosForFree -> accessService.isUnlockVideosForFreeOptionAvailable()
                    Action.ShowUserLogin -> !userRepo.isSignedIn()
                    else -> true
                }
            }
            else -> true
        }
    }
}
