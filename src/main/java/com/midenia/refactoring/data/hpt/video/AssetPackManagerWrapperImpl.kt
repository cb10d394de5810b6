/*
 * Forwards every wrapper call one-to-one to a Play Core AssetPackManager supplied by the caller,
 * adding no caching, threading or error handling. Any Task it returns is the manager's own Task,
 * so completion, failure and listener callbacks behave exactly as Play Core defines them.
 */
package com.midenia.refactoring.data.hpt.video

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.assetpacks.AssetPackLocation
import com.google.android.play.core.assetpacks.AssetPackManager
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener
import com.google.android.play.core.assetpacks.AssetPackStates

class AssetPackManagerWrapperImpl(private val manager: AssetPackManager) : AssetPackManagerWrapper {

    override fun getPackLocation(packName: String): AssetPackLocation? = manager.getPackLocation(packName)
    override fun fetch(packNames: List<String>): Task<AssetPackStates> = manager.fetch(packNames)
    override fun getPackStates(packNames: List<String>): Task<AssetPackStates> = manager.getPackStates(packNames)
    /**
     * Expression body returns whatever the manager's registerListener returns, which matches the
     * interface's Unit return.
     */
    override fun registerListener(listener: AssetPackStateUpdateListener) = manager.registerListener(listener)
    override fun showConfirmationDialog(activity: Activity): Task<Int> = manager.showConfirmationDialog(activity)
}
