// Stand-in for the one-click-login SDK, a sign-in service that is not served: its logger, written to android.util.Log.
package com.g.gysdk.util;

import android.util.Log;

public class LogUtils {
    public static void log(Throwable throwable) {
        Log.e("GYSDK", String.valueOf(throwable.getMessage()), throwable);
    }
}
