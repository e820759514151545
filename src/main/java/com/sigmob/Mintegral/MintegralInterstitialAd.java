/*
 * Declares the steps a Mintegral interstitial loader must supply: load an ad for a unit id and an
 * ad unit id, say whether it is ready, and show it on an activity. The same ADStrategy is passed
 * through each step and back out in every listener callback, so one strategy identifies one ad
 * from load to close.
 */
package com.sigmob.Mintegral;

import android.app.Activity;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;

/**
 * One Mintegral interstitial loader (video or image), reporting its events to an AdListener.
 */
public abstract class MintegralInterstitialAd {

    public abstract void loadAd(String unitId, String adUnitId, ADStrategy adStrategy);

    public abstract boolean isReady(ADStrategy adStrategy);

    public abstract void showAd(Activity activity, ADStrategy adStrategy);

    public interface AdListener {
        void onInterstitialAdLoadSuccess(ADStrategy strategy);

        void onInterstitialAdPreLoadSuccess(ADStrategy strategy);

        void onInterstitialAdClick(ADStrategy strategy);

        void onInterstitialAdStartPlaying(ADStrategy strategy);

        void onInterstitialAdClose(ADStrategy strategy, boolean isComplete);

        /**
         * Load failures and play failures come through separate callbacks, and each carries the
         * adapter error with the strategy.
         */
        void onInterstitialAdFailToLoad(WindAdAdapterError error, ADStrategy strategy);

        void onInterstitialAdFailToPlaying(WindAdAdapterError error, ADStrategy strategy);
    }
}
