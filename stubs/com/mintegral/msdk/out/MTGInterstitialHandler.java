// Stand-in for Mintegral's ad SDK, which is not served: a placeholder image interstitial, no real one.
package com.mintegral.msdk.out;

import android.content.Context;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;

import java.util.Map;

import standin.StandInAd;

/** An image interstitial, set up by "unit_id" and MIntegralConstans.PLACEMENT_ID. */
public class MTGInterstitialHandler extends StandInAd<String> {
    private final Context context;
    private final Map<String, Object> settings;
    private InterstitialListener listener;

    public MTGInterstitialHandler(Context context, Map<String, Object> settings) {
        this.context = context;
        this.settings = settings;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        load(MIntegralSDK.loadError(context, (String) settings.get("unit_id"),
                (String) settings.get(MIntegralConstans.PLACEMENT_ID)));
    }

    public void show() {
        // Passing no activity adds no view, so nothing appears on screen, unlike the real SDK's
        // full-screen ad; shown and closed are still reported, three seconds apart.
        show(null, null, "ad is not loaded");
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialLoadSuccess();
    }

    @Override
    protected void onLoadFailed(String error) {
        listener.onInterstitialLoadFail(error);
    }

    @Override
    protected void onShown() {
        listener.onInterstitialShowSuccess();
    }

    @Override
    protected void onClicked() {
        listener.onInterstitialAdClick();
    }

    @Override
    protected void onEnded() {
        listener.onInterstitialClosed();
    }

    @Override
    protected void onShowFailed(String error) {
        listener.onInterstitialShowFail(error);
    }
}
