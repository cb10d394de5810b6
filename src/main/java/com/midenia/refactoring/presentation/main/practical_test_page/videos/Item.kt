package com.midenia.refactoring.presentation.main.practical_test_page.videos

/**
 * A row of the practical videos grid. viewType picks the adapter's layout: 1 section header,
 * 2 clip.
 */
sealed class Item {
    abstract val viewType: Int
}

data class Header(val name: String) : Item() {
    override val viewType: Int = 1
}
