/*
 * Holds one case study row's display state; every instance reports view type 0.
 */
package com.midenia.refactoring.presentation.main.case_studies.simple

data class CaseStudyItem(
    val name: String,
    val id: Int,
    val isLocked: Boolean,
    val result: Int,
    val isSelected: Boolean
) : Item() {
    override val viewType: Int
        get() = 0
}
