package com.midenia.refactoring.presentation.test.case_study.simple

/**
 * Told when a scenario panel slides into view and out of it.
 */
interface BehaviourListener {
    fun onShow()
    fun onHide()
}
