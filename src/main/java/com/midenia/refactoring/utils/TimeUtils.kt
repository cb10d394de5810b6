/*
 * Holds the calendar year, read once when this object first initializes.
 */
package com.midenia.refactoring.utils

import java.util.Calendar

object TimeUtils {
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
}
