// Stand-in for Mintegral's ad SDK, which is not served: a placeholder video interstitial, no real one.
package com.mintegral.msdk.interstitialvideo.out;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;

import standin.StandInAd;

/** A video interstitial; it is watched to its end, and may be shown once per load. */
public class MTGInterstitialVideoHandler extends StandInAd<String> {
    private final Context context;
    private final String unitId;
    private final String placementId;
    private InterstitialVideoListener listener;
    /** 1 plays muted; the stand-in has no sound either way. */
    private int mute;

    public MTGInterstitialVideoHandler(Context context, String unitId, String placementId) {
        this.context = context;
        this.unitId = unitId;
        this.placementId = placementId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int mute) {
        this.mute = mute;
    }

    public void load() {
        load(MIntegralSDK.loadError(context, unitId, placementId));
    }

    public void show() {
        show(null, null, "video is not ready");
    }

    @Override
    protected void onLoaded() {
        listener.onLoadSuccess(placementId, unitId);
        listener.onVideoLoadSuccess(placementId, unitId);
    }

    @Override
    protected void onLoadFailed(String error) {
        listener.onVideoLoadFail(error);
    }

    @Override
    protected void onShown() {
        listener.onAdShow();
    }

    @Override
    protected void onClicked() {
        listener.onVideoAdClicked(placementId, unitId);
    }

    @Override
    protected void onEnded() {
        listener.onVideoComplete(placementId, unitId);
        listener.onAdClose(true);
    }

    @Override
    protected void onShowFailed(String error) {
        listener.onShowFail(error);
    }
}
