package com.midenia.refactoring.presentation.main.case_studies.video

/**
 * A row of the case studies list. viewType picks the adapter's layout: 0 case study, 1 the empty
 * footer that keeps the last row clear of the bottom bar.
 */
sealed class Item {
    abstract val viewType: Int
}

object EmptyFooter : Item() {
    override val viewType: Int = 1
}
