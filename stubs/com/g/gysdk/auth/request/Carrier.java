// Stand-in for the one-click-login SDK, a sign-in service that is not served.
package com.g.gysdk.auth.request;

import org.json.JSONObject;

import java.util.Map;

/** The device's carrier details, sent as a request's base info. */
public class Carrier {
    private final Map<String, ?> baseInfo;

    public Carrier(Map<String, ?> baseInfo) {
        this.baseInfo = baseInfo;
    }

    public JSONObject toJson() {
        return new JSONObject(baseInfo);
    }
}
