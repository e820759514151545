// Stand-in for Mintegral's ad SDK, which is not served.
package com.mintegral.msdk;

public class MIntegralConstans {
    /** Key of the placement id in a handler's settings. */
    public static final String PLACEMENT_ID = "placement_id";
}
