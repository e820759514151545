// Stand-in for Sigmob's ad SDK, which is not served: a placeholder rewarded ad, no real one.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import standin.StandInAd;

/** One shared rewarded ad; its events go to the listener set last. */
public class WindRewardedVideoAd extends StandInAd<WindAdError> {
    private static final WindRewardedVideoAd sharedInstance = new WindRewardedVideoAd();
    private WindRewardedVideoAdListener listener;
    private String placementId;

    public static WindRewardedVideoAd sharedInstance() {
        return sharedInstance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindRewardAdRequest request) {
        placementId = request.getPlacementId();
        load(WindAds.sharedAds().loadError(request));
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        show(activity, null, WindAdError.ERROR_SIGMOB_NOT_READY);
    }

    @Override
    protected void onLoaded() {
        listener.onVideoAdPreLoadSuccess(placementId);
        listener.onVideoAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadFailed(WindAdError error) {
        listener.onVideoAdLoadError(error, placementId);
    }

    @Override
    protected void onShown() {
        listener.onVideoAdPlayStart(placementId);
    }

    @Override
    protected void onClicked() {
        listener.onVideoAdClicked(placementId);
    }

    @Override
    protected void onEnded() {
        listener.onVideoAdPlayEnd(placementId);
        listener.onVideoAdClosed(new WindRewardInfo(true), placementId);
    }

    @Override
    protected void onShowFailed(WindAdError error) {
        listener.onVideoAdPlayError(error, placementId);
    }
}
