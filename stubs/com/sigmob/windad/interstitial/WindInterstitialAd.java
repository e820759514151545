// Stand-in for Sigmob's ad SDK, which is not served: a placeholder interstitial ad, no real one.
package com.sigmob.windad.interstitial;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import standin.StandInAd;

/** One shared interstitial ad; its events go to the listener set last. */
public class WindInterstitialAd extends StandInAd<WindAdError> {
    private static final WindInterstitialAd sharedInstance = new WindInterstitialAd();
    private WindInterstitialAdListener listener;
    private String placementId;

    public static WindInterstitialAd sharedInstance() {
        return sharedInstance;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, WindInterstitialAdRequest request) {
        // Only the last loaded placement is kept, so a second load replaces the first, unlike the
        // real SDK, which tracks each placement on its own.
        placementId = request.getPlacementId();
        load(WindAds.sharedAds().loadError(request));
    }

    public void show(Activity activity, WindInterstitialAdRequest request) {
        // The request is ignored here: the ad loaded last is the one shown.
        show(activity, null, WindAdError.ERROR_SIGMOB_NOT_READY);
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdPreLoadSuccess(placementId);
        listener.onInterstitialAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadFailed(WindAdError error) {
        listener.onInterstitialAdLoadError(error, placementId);
    }

    @Override
    protected void onShown() {
        listener.onInterstitialAdPlayStart(placementId);
    }

    @Override
    protected void onClicked() {
        listener.onInterstitialAdClicked(placementId);
    }

    @Override
    protected void onEnded() {
        listener.onInterstitialAdPlayEnd(placementId);
        listener.onInterstitialAdClosed(placementId);
    }

    @Override
    protected void onShowFailed(WindAdError error) {
        listener.onInterstitialAdPlayError(error, placementId);
    }
}
