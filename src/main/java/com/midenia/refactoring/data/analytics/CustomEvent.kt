/*
 * Event whose name and string attributes both come from the caller.
 */
package com.midenia.refactoring.data.analytics

data class CustomEvent(
    override val name: String,
    override val attributes: Map<String, String> = emptyMap()
) : SimpleEvent(name, attributes)
