/*
 * Wraps a OneWay rewarded video as a WindAd adapter. loadAd creates a new OWRewardedAd whose
 * listener forwards ready, show, click, close and error events to the WindAdConnector given by
 * initWithAdConnector. presentVideoAd shows that ad only when it reports ready. Completion is
 * tracked per load in mIsComplete, which onAdFinish fills and onAdClose hands to the connector.
 * SDK initialization and the init flag go through the OneWayAdapterProxy singleton, and every
 * entry point turns a caught Throwable into a log line plus, when a connector is present, a
 * failure callback.
 */
package com.sigmob.oneway;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdConnector;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OneWayRewardVideoAdapter extends WindAdAdapter {

    /**
     * Outer reference captured by the listener callbacks, where this would mean the anonymous
     * listener.
     */
    private WindAdAdapter adAdapter = this;
    /**
     * Null until initWithAdConnector; each report checks it first, so events arriving with no
     * connector are only logged.
     */
    private WindAdConnector mWindAdConnector;
    private int adapterVersion = 3000;
    /**
     * Current OneWay rewarded ad, replaced on each load; while it is null, isReady returns false
     * and presentVideoAd reports a play failure.
     */
    private OWRewardedAd owRewardedAd;
    /**
     * Set by onAdFinish when the video completed, and cleared by loadAd. onAdClose reports it as the
     * completion flag, so the order of finish and close decides whether completion is reported.
     */
    private boolean mIsComplete;

    public OneWayRewardVideoAdapter() {
    }

    private WindAdConnector getWindVideoAdConnector() {
        return mWindAdConnector;
    }


    @Override
    public void initWithAdConnector(WindAdConnector connector) {
        this.mWindAdConnector = connector;
    }

    @Override
    public void initializeSdk(Context context, ADStrategy adStrategy) {
        try {
            // Init is delegated to the proxy with this adapter and its connector; any throwable is
            // logged and swallowed, so no failure callback comes from here.
            OneWayAdapterProxy.getInstance().initializeSdk(context, adStrategy, getWindVideoAdConnector(), adAdapter);
        } catch (Throwable throwable) {
            SigmobLog.e("init OneWay fail : " + throwable.getMessage());
        }
    }


    @Override
    public void loadAd(final Activity activity, final ViewGroup container, WindAdRequest adRequest, final ADStrategy adStrategy) {

        try {
            // Cleared before any check, so a completion left over from the last ad cannot be
            // reported for this one.
            mIsComplete = false;

            // Without an Activity the OneWay ad cannot be built, so the load fails right away with
            // code 0 and the existing ad object is left untouched.
            if (activity == null) {
                if (mWindAdConnector != null) {
                    WindAdAdapterError adapterError = new WindAdAdapterError(0, getClass().getSimpleName() + " loadAd need activity");
                    mWindAdConnector.adapterDidFailToLoadAd(adAdapter, adStrategy, adapterError);
                }
                return;
            }

            // A null adStrategy throws here; the catch then reports a load failure carrying the
            // exception message.
            final String codeId = adStrategy.getPlacement_id();
            SigmobLog.i(getClass().getSimpleName() + " loadAd:" + codeId);

            OWRewardedAdListener owRewardedAdListener = new OWRewardedAdListener() {
                @Override
                public void onAdReady() {
                    SigmobLog.i(adAdapter.getClass().getSimpleName() + " onAdReady()");
                    if (getWindVideoAdConnector() != null) {
                        getWindVideoAdConnector().adapterDidLoadAdSuccessAd(adAdapter, adStrategy);
                    }
                }

                @Override
                public void onAdShow(String s) {
                    SigmobLog.i(adAdapter.getClass().getSimpleName() + " onAdShow:" + s);
                    if (getWindVideoAdConnector() != null) {
                        getWindVideoAdConnector().adapterDidStartPlayingAd(adAdapter, adStrategy);
                    }
                }

                @Override
                public void onAdClick(String s) {
                    SigmobLog.i(adAdapter.getClass().getSimpleName() + " onAdClick:" + s);
                    if (getWindVideoAdConnector() != null) {
                        getWindVideoAdConnector().adapterDidAdClick(adAdapter, adStrategy);
                    }
                }

                @Override
                public void onAdClose(String s, OnewayAdCloseType onewayAdCloseType) {
                    SigmobLog.i(adAdapter.getClass().getSimpleName() + " onAdClose:" + s + ",type:" + onewayAdCloseType);
                    if (getWindVideoAdConnector() != null) {
                        // Reports completion as true only if a completed onAdFinish has already
                        // run for this ad.
                        getWindVideoAdConnector().adapterDidCloseAd(adAdapter, adStrategy, mIsComplete);
                    }
                }

                @Override
                public void onAdFinish(String s, OnewayAdCloseType onewayAdCloseType, String s1) {
                    SigmobLog.i(adAdapter.getClass().getSimpleName() + " onAdFinish:" + s + ",s1:" + s1 + ",type:" + onewayAdCloseType);
                    // Must run before onAdClose for completion to be reported; only a completed
                    // finish counts.
                    mIsComplete = onewayAdCloseType == OnewayAdCloseType.COMPLETED;
                }

                // Any OneWay error, even one raised during playback, reaches the connector as a
                // load failure. The code is the error's ordinal, and the message ends with "
                // codeId " plus the placement id.
                @Override
                public void onSdkError(OnewaySdkError onewaySdkError, String s) {
                    SigmobLog.i(adAdapter.getClass().getSimpleName() + " onSdkError:" + onewaySdkError + ":" + s);
                    if (getWindVideoAdConnector() != null) {
                        WindAdAdapterError adapterError = new WindAdAdapterError(onewaySdkError.ordinal(), s + " codeId " + codeId);
                        getWindVideoAdConnector().adapterDidFailToLoadAd(adAdapter, adStrategy, adapterError);
                    }
                }
            };

            // Destroys the previous ad before building the next, so one OneWay object is held at a
            // time and the old one is released rather than just dropped.
            if (owRewardedAd != null) {
                owRewardedAd.destory();
                owRewardedAd = null;
            }

            // The new listener closes over this call's adStrategy and codeId, so its callbacks
            // report against this load's strategy.
            owRewardedAd = new OWRewardedAd(activity, codeId, owRewardedAdListener);
            // The result comes back through onAdReady or onSdkError.
            owRewardedAd.loadAd();
        } catch (Throwable throwable) {
            SigmobLog.e("OneWay loadAd fail:", throwable);
            if (getWindVideoAdConnector() != null) {
                WindAdAdapterError adapterError = new WindAdAdapterError(0, throwable.getMessage());
                getWindVideoAdConnector().adapterDidFailToLoadAd(adAdapter, adStrategy, adapterError);
            }
        }
    }

    /**
     * Polls the OneWay ad directly; false covers both a missing ad and a throwing check.
     */
    @Override
    public boolean isReady(ADStrategy adStrategy) {
        try {
            if (owRewardedAd != null) {
                return owRewardedAd.isReady();
            }
        } catch (Throwable throwable) {
            SigmobLog.e("OneWay isReady fail:", throwable);
        }

        return false;
    }

    @Override
    public void presentVideoAd(Activity activity, ViewGroup viewGroup, ADStrategy adStrategy) {

        try {
            final String codeId = adStrategy.getPlacement_id();
            SigmobLog.i(getClass().getSimpleName() + " presentVideoAd:" + codeId);
            // Both conditions must hold; otherwise no show is attempted and the host gets a play
            // failure carrying the not-ready message with code 0.
            if (owRewardedAd != null && owRewardedAd.isReady()) {
                owRewardedAd.show(activity);
            } else {
                if (getWindVideoAdConnector() != null) {
                    WindAdAdapterError adapterError = new WindAdAdapterError(0, WindAdError.ERROR_SIGMOB_NOT_READY.getMessage());
                    getWindVideoAdConnector().adapterDidFailToPlayingAd(adAdapter, adStrategy, adapterError);
                }
            }
        } catch (Throwable throwable) {
            SigmobLog.e("OneWay showAd fail:", throwable);
            if (getWindVideoAdConnector() != null) {
                WindAdAdapterError adapterError = new WindAdAdapterError(0, throwable.getMessage());
                getWindVideoAdConnector().adapterDidFailToPlayingAd(adAdapter, adStrategy, adapterError);
            }
        }
    }

    /**
     * Left empty, so the ad and mIsComplete survive a reset and are only replaced or cleared by
     * the next loadAd.
     */
    @Override
    public void reset() {

    }

    @Override
    public boolean isInit() {
        // Reads the proxy's shared flag rather than any state held by this adapter.
        return OneWayAdapterProxy.getInstance().isInit();
    }

    @Override
    public int getAdapterVersion() {
        // Fixed at the field's initial value; nothing in this class reassigns it.
        return adapterVersion;
    }


    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    /**
     * Empty like the other lifecycle hooks, so destroying the activity does not destroy the OneWay
     * ad; that only happens in the next loadAd.
     */
    @Override
    public void onDestroy(Activity activity) {

    }
}
