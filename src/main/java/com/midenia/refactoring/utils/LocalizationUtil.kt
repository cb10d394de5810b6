package com.midenia.refactoring.utils

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

/**
 * The app's language, English ("en") or Dutch ("nl"), chosen in the drawer. Until one is chosen
 * it follows the device: Dutch on a Dutch device, else English.
 */
object LocalizationUtil {

    private const val languageKey = "localization.language"

    private val languages = listOf("en", "nl")

    fun currentLanguage(context: Context): String {
        val device = Locale.getDefault().language.takeIf { it in languages } ?: "en"
        return PreferenceManager.getDefaultSharedPreferences(context).getString(languageKey, null) ?: device
    }

    fun setLanguage(context: Context, language: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(languageKey, language).apply()
    }

    fun applyLanguage(context: Context) {
        applyLanguage(context, currentLanguage(context))
    }

    /**
     * Makes the context's resources, and new ones, speak the language.
     */
    @Suppress("DEPRECATION")
    fun applyLanguage(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
