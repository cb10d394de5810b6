/*
 * Bridges a Firebase task's completion back into a suspended coroutine. The caller resumes
 * whatever the outcome, and only a successful task marks remote config as loaded.
 */
package com.midenia.refactoring.data.remote_config

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class LoadCompleteListener(
    private val continuation: Continuation<Unit>,
    private val impl: RemoteConfigImpl
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        continuation.resume(Unit)
        if (task.isSuccessful) {
            impl.preferences.changeValue(impl.configLoadedKey, true)
        }
    }

}
