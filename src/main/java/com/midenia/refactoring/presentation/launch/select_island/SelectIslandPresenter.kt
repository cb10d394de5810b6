/*
 * Holds the island being chosen in memory, starting from the saved one, and shows it on start and
 * after every pick.
 */
package com.midenia.refactoring.presentation.launch.select_island

import com.midenia.refactoring.data.preferences.AppPreferences
import com.midenia.refactoring.presentation.base.BasePresenterImpl
import com.midenia.refactoring.presentation.launch.LaunchContract

/**
 * The island is saved on Next, and the app starts with that island's questions.
 */
class SelectIslandPresenter(
    private val view: SelectIslandContract.View,
    private val navigator: LaunchContract.Navigator,
    private val appPreferences: AppPreferences,
) : BasePresenterImpl(), SelectIslandContract.Presenter {

    /**
     * Only Next saves this copy, so a pick followed by leaving the screen keeps the old island.
     */
    private var island = appPreferences.currentIsland

    override fun onStart() {
        view.setCurrentIsland(island)
    }

    override fun onIslandSelect(island: String) {
        this.island = island
        view.setCurrentIsland(island)
    }

    override fun onNextClick() {
        // While no island is chosen, Next does nothing and the screen stays.
        if (island.isEmpty()) return
        appPreferences.currentIsland = island
        navigator.startApp()
    }
}
