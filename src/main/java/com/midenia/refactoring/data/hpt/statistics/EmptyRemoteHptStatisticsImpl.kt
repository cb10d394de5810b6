/*
 * A no-op remote statistics object that discards every item passed to it.
 */
package com.midenia.refactoring.data.hpt.statistics

object EmptyRemoteHptStatisticsImpl : RemoteHptStatistics {
    override fun addItem(item: RemoteHptStatisticsItem) = Unit
}
