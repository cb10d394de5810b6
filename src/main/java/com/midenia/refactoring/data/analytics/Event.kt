package com.midenia.refactoring.data.analytics

/**
 * An analytics event: its name and its parameters.
 */
interface Event {
    val name: String
    val attributes: Map<String, String>
}
