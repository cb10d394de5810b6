package com.midenia.refactoring.data.menu.model

/**
 * The row of feedback icons (Facebook, Twitter, rate, e-mail).
 */
object FeedbackItem : DrawerItem()
