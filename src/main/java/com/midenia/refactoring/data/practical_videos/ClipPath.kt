package com.midenia.refactoring.data.practical_videos

/**
 * Sealed: every subclass, such as AssetsPath, must be declared in this package and module.
 */
sealed class ClipPath
