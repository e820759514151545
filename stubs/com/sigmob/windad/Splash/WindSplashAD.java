// Stand-in for Sigmob's ad SDK, which is not served: a placeholder splash ad, no real one.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import standin.StandInAd;

/** A splash ad on activity: in the given container, or over the whole activity when it is null. */
public class WindSplashAD extends StandInAd<WindAdError> {
    private final Activity activity;
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean showWhenLoaded;
    private ViewGroup container;

    public WindSplashAD(Activity activity, WindSplashAdRequest request, WindSplashADListener listener) {
        this.activity = activity;
        this.request = request;
        this.listener = listener;
        keepView = request.disableAutoHideAd;
    }

    public void loadAdAndShow(ViewGroup container) {
        showWhenLoaded = true;
        this.container = container;
        // Readiness here depends only on the start options and the placement id, and no ad is
        // fetched from the network, unlike the real SDK.
        load(WindAds.sharedAds().loadError(request));
    }

    public void loadAdOnly() {
        load(WindAds.sharedAds().loadError(request));
    }

    public void showAd(ViewGroup container) {
        show(activity, container, WindAdError.ERROR_SIGMOB_NOT_READY);
    }

    @Override
    protected void onLoaded() {
        listener.onSplashAdSuccessLoad();
        if (showWhenLoaded) {
            showAd(container);
        }
    }

    @Override
    protected void onLoadFailed(WindAdError error) {
        listener.onSplashAdFailToLoad(error, request.getPlacementId());
    }

    @Override
    protected void onShown() {
        listener.onSplashAdSuccessPresent();
    }

    @Override
    protected void onClicked() {
        listener.onSplashAdClicked();
    }

    @Override
    protected void onEnded() {
        listener.onSplashClosed();
    }

    @Override
    protected void onShowFailed(WindAdError error) {
        onLoadFailed(error);
    }
}
