/*
 * Fixed event with no attributes, sent through the custom-event path.
 */
package com.midenia.refactoring.data.analytics

object OdiLink : SimpleEvent("odi_link")
