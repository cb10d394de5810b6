// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here): the
// members this app calls. There is no Play Store on this build's devices, so no pack is ever
// downloaded; see AssetPackManagerFactory.
package com.google.android.play.core.assetpacks;

/**
 * Download state of one pack: status and error code take the values of model.AssetPackStatus and
 * model.AssetPackErrorCode.
 */
public abstract class AssetPackState {
    public abstract String name();

    public abstract int status();

    public abstract int errorCode();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();
}
