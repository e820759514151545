// Stand-in for the uni-app/Weex host API, which the host app provides at run time.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/** Base of a module that JS pages call; the host sets its instance and reports the activity's end. */
public class WXModule {
    public WXSDKInstance mWXSDKInstance;

    /** Called by the host when the activity that shows the page is destroyed. */
    public void onActivityDestroy() {
    }
}
