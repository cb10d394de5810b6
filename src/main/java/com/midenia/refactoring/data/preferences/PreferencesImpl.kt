/*
 * Implements Preferences on Android SharedPreferences. Every call without a group forwards to the
 * grouped form with a reserved group name. sharedPreferences then resolves that name to the app's
 * default shared preferences, while any other group opens a private shared-preferences file of
 * that name, cached after the first lookup. Writes go through edit() and apply(), so they take
 * effect in memory at once and reach disk in the background.
 */
package com.midenia.refactoring.data.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class PreferencesImpl(val context: Context) : Preferences {

    /**
     * Reserved group name; it never names a file of its own but selects defaultSharedPreferences.
     */
    private val defaultPreferences = "defaultPreferences"

    private val defaultSharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Holds one SharedPreferences per group name so repeated calls skip
     * context.getSharedPreferences.
     */
    private val sharedPreferencesMap = mutableMapOf<String, SharedPreferences>()

    override fun booleanValue(key: String, default: Boolean): Boolean {
        return booleanValue(defaultPreferences, key, default)
    }

    override fun booleanValue(group: String, key: String, default: Boolean): Boolean {
        return sharedPreferences(group).getBoolean(key, default)
    }

    override fun intValue(key: String, default: Int): Int {
        return intValue(defaultPreferences, key, default)
    }

    override fun intValue(group: String, key: String, default: Int): Int {
        return sharedPreferences(group).getInt(key, default)
    }

    override fun longValue(key: String, default: Long): Long {
        return longValue(defaultPreferences, key, default)
    }

    override fun longValue(group: String, key: String, default: Long): Long {
        return sharedPreferences(group).getLong(key, default)
    }

    override fun stringValue(key: String, default: String): String {
        return stringValue(defaultPreferences, key, default)
    }

    override fun stringValue(group: String, key: String, default: String): String {
        // getString returns a nullable String in Kotlin's view of the platform API, so the elvis
        // keeps the result non-null.
        return sharedPreferences(group).getString(key, default) ?: default
    }

    override fun <T> changeValue(key: String, value: T) {
        changeValue(defaultPreferences, key, value)
    }

    /**
     * Dispatch is on the runtime type, so saving 5 uses putInt and must be read back with
     * intValue; reading it with longValue would make SharedPreferences throw a ClassCastException.
     */
    override fun <T> changeValue(group: String, key: String, value: T) {
        when (value) {
            is Boolean -> sharedPreferences(group).edit().putBoolean(key, value).apply()
            is Int -> sharedPreferences(group).edit().putInt(key, value).apply()
            is Long -> sharedPreferences(group).edit().putLong(key, value).apply()
            is String -> sharedPreferences(group).edit().putString(key, value).apply()
            // don't support objects other then Boolean, Int, Long and String
        }
    }

    override fun changeStringSet(group: String, key: String, value: Set<String>) {
        sharedPreferences(group).edit().putStringSet(key, value).apply()
    }

    override fun changeStringSet(key: String, value: Set<String>) {
        changeStringSet(defaultPreferences, key, value)
    }

    override fun stringSetValue(key: String, default: Set<String>): Set<String> {
        return stringSetValue(defaultPreferences, key, default)
    }

    override fun stringSetValue(group: String, key: String, default: Set<String>): Set<String> {
        return sharedPreferences(group).getStringSet(key, default) ?: default
    }

    /**
     * Removes every key in the group; for the reserved name this clears the default shared
     * preferences.
     */
    override fun removeGroup(group: String) {
        sharedPreferences(group)
            .edit()
            .clear()
            .apply()
    }

    private fun sharedPreferences(group: String): android.content.SharedPreferences {
        return if (group == defaultPreferences) {
            defaultSharedPreferences
        } else {
            sharedPreferencesMap.getOrPut(group) { context.getSharedPreferences(group, Context.MODE_PRIVATE) }
        }
    }
}
