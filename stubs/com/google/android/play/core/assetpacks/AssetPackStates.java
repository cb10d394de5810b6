// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here): the
// members this app calls. There is no Play Store on this build's devices, so no pack is ever
// downloaded; see AssetPackManagerFactory.
package com.google.android.play.core.assetpacks;

import java.util.Map;

/**
 * The states of the requested packs, by pack name.
 */
public abstract class AssetPackStates {
    public abstract Map<String, AssetPackState> packStates();
}
