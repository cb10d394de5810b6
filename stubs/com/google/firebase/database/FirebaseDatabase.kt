// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): no server, a store in memory for this run. A value is seen only at the path it was set
// at, and listeners hear of it on the main thread, as from the real database.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {

    internal val values = mutableMapOf<String, Any?>()
    internal val listeners = mutableMapOf<String, MutableList<ValueEventListener>>()
    private val handler = Handler(Looper.getMainLooper())

    val reference: DatabaseReference
        get() = DatabaseReference(this, "")

    internal fun post(block: () -> Unit) {
        handler.post(block)
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared
    }
}

class DatabaseReference internal constructor(private val db: FirebaseDatabase, val path: String) {

    fun child(pathString: String) = DatabaseReference(db, if (path.isEmpty()) pathString else "$path/$pathString")

    private fun snapshot() = DataSnapshot(db.values[path])

    /** Tells [listener] the value later on the main thread, unless it was removed by then. */
    private fun tell(listener: ValueEventListener) =
        db.post { if (db.listeners[path]?.contains(listener) == true) listener.onDataChange(snapshot()) }

    /**
     * Hears the value now and on every change, until removed.
     */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        db.listeners.getOrPut(path) { mutableListOf() }.add(listener)
        tell(listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        db.post { listener.onDataChange(snapshot()) }
    }

    fun removeEventListener(listener: ValueEventListener) {
        db.listeners[path]?.remove(listener)
    }

    fun setValue(value: Any?): Task<Void?> {
        db.values[path] = value
        db.listeners[path]?.toList()?.forEach(::tell)
        return Tasks.forResult(null)
    }
}

class DataSnapshot internal constructor(val value: Any?)

class DatabaseError internal constructor(val message: String)

interface ValueEventListener {
    fun onDataChange(dataSnapshot: DataSnapshot)

    fun onCancelled(databaseError: DatabaseError)
}
