// Stand-in for OneWay's ad SDK, which is not served: its one configure call, and what it decides.
package mobi.oneway.export;

import android.content.Context;
import android.text.TextUtils;

public class OnewaySdk {
    private static boolean configured;

    /** Configures the SDK with the app's publish id; returns whether it took. */
    public static boolean configure(Context context, String publishId) {
        configured |= context != null && !TextUtils.isEmpty(publishId);
        return configured;
    }

    public static boolean isConfigured() {
        return configured;
    }
}
