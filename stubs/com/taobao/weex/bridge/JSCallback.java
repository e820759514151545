// Stand-in for the uni-app/Weex host API, which the host app provides at run time.
package com.taobao.weex.bridge;

/** A JS function handed to a module method. */
public interface JSCallback {
    /** Calls the JS function with data and keeps it usable for later calls. */
    void invokeAndKeepAlive(Object data);
}
