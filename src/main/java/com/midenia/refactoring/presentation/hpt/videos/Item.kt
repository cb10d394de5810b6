package com.midenia.refactoring.presentation.hpt.videos

/**
 * A row of the clips grid. viewType picks the adapter's layout: 1 section header, 2 clip,
 * 3 upgrade advertisement.
 */
sealed class Item {
    abstract val viewType: Int
}

data class Header(val name: String) : Item() {
    override val viewType: Int = 1
}

object Advertisement : Item() {
    override val viewType: Int = 3
}
