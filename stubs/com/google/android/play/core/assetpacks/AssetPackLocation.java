// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here): the
// members this app calls. There is no Play Store on this build's devices, so no pack is ever
// downloaded; see AssetPackManagerFactory.
package com.google.android.play.core.assetpacks;

/**
 * Where a downloaded pack lies on the device.
 */
public abstract class AssetPackLocation {
    /**
     * The folder that holds the pack's assets.
     */
    public abstract String assetsPath();
}
