// Stand-in for Sigmob's ad SDK, which is not served.
package com.sigmob.windad;

/** Start options; the stand-in mediates nothing, so useMediation changes nothing. */
public class WindAdOptions {
    final String appId;
    final String appKey;

    public WindAdOptions(String appId, String appKey, boolean useMediation) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
