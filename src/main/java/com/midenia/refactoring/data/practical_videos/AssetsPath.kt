/*
 * Singleton subtype of ClipPath that carries no data of its own.
 */
package com.midenia.refactoring.data.practical_videos

object AssetsPath : ClipPath()
