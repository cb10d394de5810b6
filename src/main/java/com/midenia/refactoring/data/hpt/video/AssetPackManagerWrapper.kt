/*
 * Abstracts the Play Asset Delivery calls the video code uses: locating an installed pack,
 * fetching packs, querying pack states, listening for state updates and showing the user
 * confirmation dialog. Callers depend on this interface so a real or a no-op implementation can be
 * supplied.
 */
package com.midenia.refactoring.data.hpt.video

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.AssetPackStates

interface AssetPackManagerWrapper {
    fun getPackLocation(packName: String): AssetPackLocation?
    fun fetch(packNames: List<String>): Task<AssetPackStates>
    fun getPackStates(packNames: List<String>): Task<AssetPackStates>
    fun registerListener(listener: AssetPackStateUpdateListener)
    fun showConfirmationDialog(activity: Activity): Task<Int>
}
