/*
 * Chooses a theme before the activity builds its window, applies the saved language and exposes
 * the application's AppModule to subclasses.
 */
package com.midenia.refactoring.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.midenia.refactoring.DeepRiverApplication
import com.midenia.refactoring.di.AppModule
import com.midenia.refactoring.presentation.main.view.intro.IntroView
import com.midenia.refactoring.utils.LocalizationUtil
import com.midenia.theorytest.utils.Utils

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // A theme resource id passed in the customThemeKey extra overrides Utils.getTheme.
        // setTheme runs before super.onCreate so that the views created afterwards use it.
        if(intent.extras?.containsKey(customThemeKey) == true) {
            intent.extras?.getInt(customThemeKey)?.let { setTheme(it) }
        } else {
            setTheme(Utils.getTheme(this).theme)
        }
        super.onCreate(savedInstanceState)
        LocalizationUtil.applyLanguage(baseContext)
    }

    protected val appModule: AppModule
        get() = (application as DeepRiverApplication).appModule

    protected fun isBackPressedLocked(): Boolean = IntroView.isIntroShowing(this)

    companion object {
        const val customThemeKey = "customThemeKey"
    }
}
