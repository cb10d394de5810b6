// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage, not served here):
// there is no storage server, so every upload fails.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseStorage internal constructor() {

    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        internal val instance by lazy { FirebaseStorage() }
    }
}

class StorageReference internal constructor(val path: String) {

    fun child(pathString: String) = StorageReference("$path/$pathString")

    fun putBytes(bytes: ByteArray): Task<UploadTask.TaskSnapshot> =
        Tasks.forException(StorageException("No storage server to upload $path to"))
}

class StorageException(message: String) : Exception(message)

class UploadTask {
    class TaskSnapshot
}
