// Stand-in for Sigmob's ad SDK, which is not served: it serves no real ads.
package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/** The SDK's entry point: it must be started with an app id and key before ads load. */
public class WindAds {
    private static final WindAds sharedAds = new WindAds();
    private WindAdOptions options;

    public static WindAds sharedAds() {
        return sharedAds;
    }

    /** The stand-in needs no permission, so it asks for none. */
    public static void requestPermission(Activity activity) {
    }

    /** Starts the SDK with options; returns whether they hold an app id and key. */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return loadError(null) == null;
    }

    /** Why request can't load now, or null when it can. */
    public WindAdError loadError(WindAdRequest request) {
        if (options == null || TextUtils.isEmpty(options.appId) || TextUtils.isEmpty(options.appKey)) {
            return WindAdError.ERROR_SIGMOB_NOT_INIT;
        }
        return request == null || !TextUtils.isEmpty(request.getPlacementId()) ? null
                : WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY;
    }
}
