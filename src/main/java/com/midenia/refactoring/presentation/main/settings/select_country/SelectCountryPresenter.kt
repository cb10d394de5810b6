/*
 * Works like the island step at launch, but from settings: each pick is held in memory and shown,
 * and Save either leaves or restarts the app.
 */
package com.midenia.refactoring.presentation.main.settings.select_country

import com.midenia.refactoring.data.preferences.AppPreferences
import com.midenia.refactoring.presentation.Navigator
import com.midenia.refactoring.presentation.main.header.HeaderPresenter

/**
 * The questions are filtered by island when they load, so saving a new island restarts the app.
 */
class SelectCountryPresenter(
    navigator: Navigator,
    private val view: SelectCountryContract.View,
    private val appPreferences: AppPreferences,
) : HeaderPresenter(navigator), SelectCountryContract.Presenter {

    /**
     * Starts from the saved island, so a Save with no pick compares equal and just goes back.
     */
    private var island = appPreferences.currentIsland

    override fun onStart() {
        view.setCurrentIsland(island)
    }

    override fun onIslandSelect(island: String) {
        this.island = island
        view.setCurrentIsland(island)
    }

    override fun onSaveClick() {
        // Compared with the saved value, not with the last pick, so picking another island and
        // then the first one again still counts as no change and avoids a restart.
        if (island == appPreferences.currentIsland) {
            navigator.back()
        } else {
            // Saved before restartApp, so the restarted app reads the new island.
            appPreferences.currentIsland = island
            navigator.restartApp()
        }
    }
}
