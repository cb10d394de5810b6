/*
 * Tracks which tutorial step is current and persists progress through Preferences. At construction
 * it builds one ordered step list: the fixed general steps, then the menu steps whose Action
 * MenuRepository reports. getCurrentIntroId returns the step at the current index, loading or
 * starting that index first if needed. onIntroClosed advances the index and marks the intro
 * finished at the end, skipIntro finishes it at once, and resetIntro makes the next read restart
 * at step 0. The index and the started flag live in memory and are mirrored to preferences, and
 * both flags are read back lazily.
 */
package com.midenia.refactoring.data.intro

import android.content.Context
import com.midenia.refactoring.data.config.Config
import com.midenia.refactoring.data.config.ConfigImpl
import com.midenia.refactoring.data.menu.MenuRepository
import com.midenia.refactoring.data.menu.model.Action
import com.midenia.refactoring.data.preferences.Preferences
import com.midenia.theorytest.R

class IntroRepoImpl(
    private val context: Context,
    private val preferences: Preferences,
    private val menuRepository: MenuRepository,
    private val config: Config,
) : IntroRepo {

    private val currentIntroIndexKey = "introRepo.currentIntroIndexKey"
    private val isIntroStartedKey = "introRepo.isIntroStartedKey"
    private val firstAppOpenIntroPopupWasShowedKey = "introRepo.firstAppOpenIntroPopupWasShowedKey"

    /**
     * Null until first read from preferences, then cached so later checks skip storage.
     */
    private var firstAppOpenIntroPopupWasShowed: Boolean? = null

    private val list: List<IntroItem> by lazy {
        listOf(
            GeneralIntroItem(topicsStart),
            GeneralIntroItem(topicsHelp),
            GeneralIntroItem(topicsOverview),
            GeneralIntroItem(topicsSelection),
            GeneralIntroItem(topicsNext),
            GeneralIntroItem(practiceSettingsQuestionTypeSelection),
            GeneralIntroItem(practiceSettingsAutoMove),
            GeneralIntroItem(practiceSettingsTestStart),
            GeneralIntroItem(testQuestion),
            GeneralIntroItem(testVoiceOver),
            GeneralIntroItem(testShowAnswers),
            GeneralIntroItem(testCorrectAnswer),
            GeneralIntroItem(testFlag),
            GeneralIntroItem(testExplain),
            GeneralIntroItem(testNext),
            GeneralIntroItem(testHeader),
            GeneralIntroItem(testFinish),
            GeneralIntroItem(testResultOverall),
            GeneralIntroItem(testResultButtons),
            GeneralIntroItem(testResultAnswer),
            GeneralIntroItem(testResultExit),
            GeneralIntroItem(topicAfterTestTopic),
            GeneralIntroItem(topicAfterTestFlagged),
            GeneralIntroItem(menu),
        ) + menuItems // must be the last
    }

    private val menuItems: List<IntroItem> by lazy {
        listOf(
            MenuIntroItem(menuPractice_v2, Action.ShowPractice),
            MenuIntroItem(menuCoach_v2, Action.ShowCoachMode),
            MenuIntroItem(menuVideoCaseStudy_v2, Action.ShowVideoCaseStudies),
            MenuIntroItem(menuHPT_v2, Action.ShowHptVideos),
            MenuIntroItem(menuMock_v2, Action.ShowMock),
            MenuIntroItem(menuHighwayCode_v2, Action.ShowHighwayCode),
            MenuIntroItem(menuIntro_v2, Action.ShowIntro),
            MenuIntroItem(menuContactUs_v2, Action.ContactUs),
            MenuIntroItem(menuShareApp_v2, Action.ShareApp),
            MenuIntroItem(menuSearch_v2, Action.ShowSearch),
            MenuIntroItem(menuNightMode_v2, Action.SwitchDayNightMode),
        )
    }

    private val isTutorialEnabled by lazy {
        context.resources.getBoolean(R.bool.isTutorialEnabled)
    }

    /**
     * Both sentinels lie outside any list's indices: -1 means load or start on the next read, and
     * -2 means the intro is done, so getCurrentIntroId returns NoItem.
     */
    private val indexNotInit: Int = -1
    private val indexIntroFinished: Int = -2

    private var currentIntroIndex: Int
    private var isIntroStarted: Boolean?

    init {
        // With auto start off, the index begins finished and the started flag true, so
        // getCurrentIntroId returns NoItem until resetIntro is called; with it on, both are
        // resolved from preferences on first use.
        currentIntroIndex =
            if (ConfigImpl.introAutoStart) indexNotInit else indexIntroFinished
        isIntroStarted =
            if (ConfigImpl.introAutoStart) null else true
    }

    /**
     * Computed once, when the instance is built; list and menuItems are lazy, so they are created
     * here. Menu actions enabled later are not picked up by this instance.
     */
    private val filteredItems: List<IntroItem> = getFilteredItems()

    override fun getCurrentIntroId(): IntroItem {
        // Checked before any index work, so nothing is initialised or persisted while the tutorial
        // is disabled or the first-open popup hasn't been shown.
        if (!isTutorialEnabled || !isFirstAppOpenIntroPopupWasShowed()) return NoItem
        if (currentIntroIndex == indexNotInit || !isIntroStarted()) {
            // Example: after resetIntro the index is -1 and started is false, so initIntroIndex
            // stores 0 and the first step is returned; on a new instance with the intro already
            // started, the saved index is read back instead.
            currentIntroIndex = initIntroIndex()
        }
        // A finished index (-2) or a saved index past the end falls through to NoItem.
        if (currentIntroIndex in filteredItems.indices) {
            return filteredItems[currentIntroIndex]
        }
        return NoItem
    }

    private fun isIntroStarted(): Boolean {
        if (isIntroStarted == null) {
            isIntroStarted = preferences.booleanValue(isIntroStartedKey)
        }
        return isIntroStarted!!
    }

    private fun setIntroStarted(isIntroStarted: Boolean) {
        this.isIntroStarted = isIntroStarted
        preferences.changeValue(isIntroStartedKey, isIntroStarted)
    }

    private fun isFirstAppOpenIntroPopupWasShowed(): Boolean {
        if (firstAppOpenIntroPopupWasShowed == null) {
            firstAppOpenIntroPopupWasShowed =
                preferences.booleanValue(firstAppOpenIntroPopupWasShowedKey)
        }
        return firstAppOpenIntroPopupWasShowed!!
    }

    override fun setFirstAppOpenIntroPopupWasShowed() {
        firstAppOpenIntroPopupWasShowed = true
        preferences.changeValue(firstAppOpenIntroPopupWasShowedKey, true)
    }

    /**
     * Starting the intro persists started=true and index 0 together; otherwise the stored index is
     * used as is.
     */
    private fun initIntroIndex(): Int {
        if (!isIntroStarted()) {
            setIntroStarted(true)
            preferences.changeValue(currentIntroIndexKey, 0)
            return 0
        }
        return preferences.intValue(currentIntroIndexKey)
    }

    override fun onIntroClosed(): IntroItem {
        // Example: with 30 filtered steps and index 29, 29+1 >= 30, so the intro is saved as
        // finished (-2) instead of stepping past the end.
        if (currentIntroIndex + 1 >= filteredItems.size) {
            currentIntroIndex = indexIntroFinished
            preferences.changeValue(currentIntroIndexKey, currentIntroIndex)
            return NoItem
        } else {
            currentIntroIndex++
            preferences.changeValue(currentIntroIndexKey, currentIntroIndex)
            return filteredItems[currentIntroIndex]
        }
    }

    /**
     * Only the in-memory index goes to -1 and the stored index is left alone, but the persisted
     * started=false makes initIntroIndex overwrite it with 0 on the next read.
     */
    override fun resetIntro() {
        currentIntroIndex = indexNotInit
        setIntroStarted(false)
    }

    override fun skipIntro() {
        currentIntroIndex = indexIntroFinished
        preferences.changeValue(currentIntroIndexKey, currentIntroIndex)
    }

    override fun isLastItem(): Boolean {
        // True only at the final position, e.g. index 29 with 30 steps; both sentinels give false
        // for any non-empty list.
        return currentIntroIndex + 1 == filteredItems.size
    }

    private fun getFilteredItems(): List<IntroItem> {
        // The enabled actions go into a hash set, so each menu step is checked with one lookup.
        val isMenuEnabled = menuRepository.getItemAction().toHashSet()
        val filtered = mutableListOf<IntroItem>()
        // Iterating list keeps its order, so the general steps stay first and the menu steps keep
        // their relative order; a menu step whose action isn't enabled is dropped.
        list.forEach {
            when (it) {
                is MenuIntroItem -> {
                    if (isMenuEnabled.contains(it.menuAction)) {
                        filtered.add(it)
                    }
                }

                else -> filtered.add(it)
            }
        }

        return filtered
    }
}
