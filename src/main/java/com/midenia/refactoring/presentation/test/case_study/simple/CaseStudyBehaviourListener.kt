package com.midenia.refactoring.presentation.test.case_study.simple

/**
 * The text scenario needs nothing done when its panel shows or hides.
 */
class CaseStudyBehaviourListener : BehaviourListener {
    override fun onShow() {}
    override fun onHide() {}
}
