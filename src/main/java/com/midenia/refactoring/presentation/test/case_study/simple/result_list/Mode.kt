/*
 * Question filters the results list offers, one per toolbar button.
 */
package com.midenia.refactoring.presentation.test.case_study.simple.result_list

enum class Mode {
	All, Wrong, Correct, Flagged
}
