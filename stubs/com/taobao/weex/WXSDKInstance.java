// Stand-in for the uni-app/Weex host API, which the host app provides at run time.
package com.taobao.weex;

import android.content.Context;

/** One rendered page, bound to the context (the activity) that shows it. */
public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
