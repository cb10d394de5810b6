/*
 * Fixed event with no attributes, logged under its own name.
 */
package com.midenia.refactoring.data.analytics

object MenuPractical : SimpleEvent("menu_practical")
