// Stand-in for Mintegral's ad SDK, which is not served: its one init call, and what it decides.
package com.mintegral.msdk;

import android.content.Context;
import android.text.TextUtils;

public class MIntegralSDK {
    private static boolean initialized;

    /** Initializes the SDK; returns whether it took: it needs a context, an app id and a key. */
    public static boolean init(Context context, String appId, String appKey) {
        initialized |= context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        return initialized;
    }

    /** Why an ad with these ids, built on context, can't load, or null when it can. */
    public static String loadError(Context context, String unitId, String placementId) {
        if (context == null || !initialized) {
            return "MTG SDK not initialized";
        }
        return TextUtils.isEmpty(unitId) || TextUtils.isEmpty(placementId) ? "unit or placement id is empty" : null;
    }
}
