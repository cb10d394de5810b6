// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here): the
// members this app calls. There is no Play Store on this build's devices, so no pack is ever
// downloaded; see AssetPackManagerFactory.
package com.google.android.play.core.assetpacks;

/**
 * Told of every state change of any pack.
 */
public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
