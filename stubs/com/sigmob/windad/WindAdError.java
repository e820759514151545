// Stand-in for Sigmob's ad SDK, which is not served: the stand-in's own errors and codes.
package com.sigmob.windad;

public enum WindAdError {
    ERROR_SIGMOB_NOT_INIT(1001, "SDK not started with an app id and key"),
    ERROR_SIGMOB_PLACEMENTID_EMPTY(1002, "placement id is empty"),
    ERROR_SIGMOB_NOT_READY(1003, "ad is not ready");

    private final int errorCode;
    private final String message;

    WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
