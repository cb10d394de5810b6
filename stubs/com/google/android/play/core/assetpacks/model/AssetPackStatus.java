// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here): the
// members this app calls. There is no Play Store on this build's devices, so no pack is ever
// downloaded; see AssetPackManagerFactory.
package com.google.android.play.core.assetpacks.model;

/**
 * Values of AssetPackState.status() that this app tells apart.
 */
public final class AssetPackStatus {
    public static final int COMPLETED = 4;
    public static final int FAILED = 5;
    public static final int WAITING_FOR_WIFI = 7;

    private AssetPackStatus() {
    }
}
