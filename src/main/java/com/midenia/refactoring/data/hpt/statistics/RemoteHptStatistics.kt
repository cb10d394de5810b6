/*
 * Contract for sending one statistics item to a remote store.
 */
package com.midenia.refactoring.data.hpt.statistics

interface RemoteHptStatistics {

    fun addItem(item: RemoteHptStatisticsItem)

}
