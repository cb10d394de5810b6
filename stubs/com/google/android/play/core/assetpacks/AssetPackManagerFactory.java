// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here): the
// members this app calls. There is no Play Store on this build's devices, so no pack is ever
// downloaded; see AssetPackManagerFactory.
package com.google.android.play.core.assetpacks;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.play.core.assetpacks.model.AssetPackErrorCode;

import java.util.List;

/**
 * Hands out a manager that knows no downloaded pack: every on-demand pack has no location, and
 * every request fails with API_NOT_AVAILABLE, as on a device without the Play Store.
 */
public final class AssetPackManagerFactory {
    private AssetPackManagerFactory() {
    }

    public static AssetPackManager getInstance(Context context) {
        return new AssetPackManager() {
            @Override
            public AssetPackLocation getPackLocation(String packName) {
                return null;
            }

            @Override
            public Task<AssetPackStates> fetch(List<String> packNames) {
                return Tasks.forException(new AssetPackException(AssetPackErrorCode.API_NOT_AVAILABLE));
            }

            @Override
            public Task<AssetPackStates> getPackStates(List<String> packNames) {
                return Tasks.forException(new AssetPackException(AssetPackErrorCode.API_NOT_AVAILABLE));
            }

            @Override
            public void registerListener(AssetPackStateUpdateListener listener) {
                // No download ever runs, so there is no state to report.
            }

            @Override
            public Task<Integer> showConfirmationDialog(Activity activity) {
                return Tasks.forException(new AssetPackException(AssetPackErrorCode.API_NOT_AVAILABLE));
            }
        };
    }
}
