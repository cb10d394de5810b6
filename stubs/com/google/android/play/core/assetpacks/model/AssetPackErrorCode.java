// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here): the
// members this app calls. There is no Play Store on this build's devices, so no pack is ever
// downloaded; see AssetPackManagerFactory.
package com.google.android.play.core.assetpacks.model;

/**
 * Values of AssetPackState.errorCode() and AssetPackException.getErrorCode().
 */
public final class AssetPackErrorCode {
    public static final int NO_ERROR = 0;
    public static final int API_NOT_AVAILABLE = -1;
    public static final int ACCESS_DENIED = -2;
    public static final int APP_UNAVAILABLE = -3;
    public static final int DOWNLOAD_NOT_FOUND = -4;
    public static final int PACK_UNAVAILABLE = -5;
    public static final int INTERNAL_ERROR = -6;
    public static final int INVALID_REQUEST = -7;
    public static final int NETWORK_ERROR = -8;
    public static final int APP_NOT_OWNED = -9;
    public static final int INSUFFICIENT_STORAGE = -10;

    private AssetPackErrorCode() {
    }
}
