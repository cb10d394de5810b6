/*
 * Writes each statistics item to a Firebase Realtime Database node, under a child keyed by the
 * current time in milliseconds.
 */
package com.midenia.refactoring.data.hpt.statistics

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class RemoteHptStatisticsImpl : RemoteHptStatistics {

    private val remoteDb: DatabaseReference by lazy { FirebaseDatabase.getInstance().reference.child("hpt_demo_results") }

    override fun addItem(item: RemoteHptStatisticsItem) {
        // Items added within the same millisecond share a key, and the later write replaces the
        // earlier one.
        System.currentTimeMillis().let {
            remoteDb.child(it.toString()).setValue(item)
        }

    }

}
