// Stand-in for the one-click-login SDK, a sign-in service that is not served.
package com.g.gysdk.cta;

public class CtaManager {
    private static final CtaManager instance = new CtaManager();
    /** The operator type the SDK has settled on; the stand-in settles on none (0). */
    private int newOperatorType;

    public static CtaManager getInstance() {
        return instance;
    }

    public int getNewOperatorType() {
        return newOperatorType;
    }
}
