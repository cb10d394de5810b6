/*
 * Four list modes; the results fragment highlights one matching button per value.
 */
package com.midenia.refactoring.presentation.test.case_study.video.results_list

enum class Mode {
    All, Wrong, Correct, Flagged
}
