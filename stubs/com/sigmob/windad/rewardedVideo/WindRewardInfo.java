// Stand-in for Sigmob's ad SDK, which is not served.
package com.sigmob.windad.rewardedVideo;

/** How a rewarded ad ended: complete when it was watched to its end. */
public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
