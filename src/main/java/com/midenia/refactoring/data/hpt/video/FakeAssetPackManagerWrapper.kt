/*
 * No-op AssetPackManagerWrapper that reports no pack location and answers every asynchronous call
 * with an already-canceled Task. Success listeners attached to these tasks never run; cancellation
 * and completion handlers fire immediately. Registered listeners are discarded, so no state
 * updates are ever delivered.
 */
package com.midenia.refactoring.data.hpt.video

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.AssetPackStates

class FakeAssetPackManagerWrapper : AssetPackManagerWrapper {

    override fun getPackLocation(packName: String): AssetPackLocation? = null

    /**
     * Tasks.forCanceled yields a Task that is complete but neither successful nor failed.
     */
    override fun fetch(packNames: List<String>): Task<AssetPackStates> = Tasks.forCanceled()

    override fun getPackStates(packNames: List<String>): Task<AssetPackStates> = Tasks.forCanceled()

    override fun registerListener(listener: AssetPackStateUpdateListener) { }

    override fun showConfirmationDialog(activity: Activity): Task<Int> = Tasks.forCanceled()
}
