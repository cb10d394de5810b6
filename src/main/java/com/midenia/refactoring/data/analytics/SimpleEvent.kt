/*
 * Sealed base that gives each event a name and optional string attributes.
 */
package com.midenia.refactoring.data.analytics

sealed class SimpleEvent(
    override val name: String,
    override val attributes: Map<String, String> = emptyMap(),
) : Event
