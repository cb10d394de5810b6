/*
 * Pairs a numeric value with the label DropDownAdapter displays.
 */
package com.midenia.refactoring.presentation.main.practice.settings

data class DropDownItem(val value: Int, val text: String)
