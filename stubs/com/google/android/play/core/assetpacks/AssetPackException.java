// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here): the
// members this app calls. There is no Play Store on this build's devices, so no pack is ever
// downloaded; see AssetPackManagerFactory.
package com.google.android.play.core.assetpacks;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * A failed asset pack request; errorCode is one of model.AssetPackErrorCode.
 */
public class AssetPackException extends ApiException {
    private final int errorCode;

    public AssetPackException(int errorCode) {
        super(new Status(errorCode, "Asset pack error " + errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
