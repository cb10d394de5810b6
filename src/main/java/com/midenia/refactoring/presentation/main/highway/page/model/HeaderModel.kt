/*
 * Holds a header's page title and whether previous/next navigation is enabled.
 */
package com.midenia.refactoring.presentation.main.highway.page.model

data class HeaderModel(val pageTitle: String, val prevEnabled: Boolean, val nextEnabled: Boolean)
