package com.midenia.theorytest.app

import androidx.annotation.StyleRes
import com.midenia.theorytest.R

/**
 * The day and night looks of the app, each with its style.
 */
enum class AppTheme(@StyleRes val theme: Int) {
    LightTheme(R.style.AppTheme),
    DarkTheme(R.style.AppTheme_Dark)
}
