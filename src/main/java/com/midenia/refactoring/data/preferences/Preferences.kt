/*
 * Defines a key-value store for booleans, ints, longs, strings and string sets. Each getter and
 * setter comes in two forms: one takes a group, which names a separate store, and one omits it and
 * uses a default store. Getters return the given default when the key is absent.
 */
package com.midenia.refactoring.data.preferences

interface Preferences {

    fun booleanValue(key: String, default: Boolean = false): Boolean

    fun booleanValue(group: String, key: String, default: Boolean = false): Boolean

    fun intValue(key: String, default: Int = 0): Int

    fun intValue(group: String, key: String, default: Int = 0): Int

    fun longValue(key: String, default: Long = 0L): Long

    fun longValue(group: String, key: String, default: Long = 0L): Long

    fun stringValue(key: String, default: String = ""): String

    fun stringValue(group: String, key: String, default: String = ""): String

    fun <T> changeValue(key: String, value: T)

    fun <T> changeValue(group: String, key: String, value: T)

    fun changeStringSet(group: String, key: String, value: Set<String>)

    fun changeStringSet(key: String, value: Set<String>)

    fun stringSetValue(key: String, default: Set<String> = emptySet()): Set<String>

    fun stringSetValue(
        group: String,
        key: String,
        default: Set<String> = emptySet(),
    ): Set<String>

    /**
     * Clears every key in the named group.
     */
    fun removeGroup(group: String)
}
