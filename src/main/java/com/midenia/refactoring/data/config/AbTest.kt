/*
 * Sealed base for A/B test markers; each subclass must be in this package and module and carries
 * one key.
 */
package com.midenia.refactoring.data.config

sealed class AbTest(val key: String)
