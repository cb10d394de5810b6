/*
 * Groups three integer constants, 2010, 2020 and 2030, into one shared object.
 */
package com.midenia.refactoring.presentation

object ActivityResults {

    const val COURIER_APP_MULTIPLE_CHOICE_TEST_MENU_START = 2010
    const val COURIER_APP_MULTIPLE_CHOICE_TEST_FINISHED = 2020
    const val HPT_VIDEO_RESULT_ON_COMPLETED = 2030
}
