/*
 * Bridges a OneWay interstitial ad into the WindAd adapter contract. The host hands in a
 * WindAdConnector, and loadAd builds a fresh OWInterstitialAd whose listener turns each OneWay
 * callback into the matching connector call. presentVideoAd then shows that ad once it reports
 * ready. SDK setup and the init flag are delegated to the shared OneWayAdapterProxy singleton.
 * Each public entry point catches any Throwable, logs it and, when a connector is set, reports a
 * failure instead of letting it escape into the host.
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

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OneWayInterstitialAdapter extends WindAdAdapter {

    /**
     * Held so the anonymous listener can pass this adapter to the connector; inside the listener,
     * a plain this would name the listener itself.
     */
    private WindAdAdapter adAdapter = this;
    /**
     * Set by initWithAdConnector and null until then; every report path checks it, so with no
     * connector a callback is only logged.
     */
    private WindAdConnector mWindAdConnector;
    private int adapterVersion = 3000;
    /**
     * The single live OneWay ad: loadAd destroys and replaces it, and isReady and presentVideoAd
     * read it. It stays null until the first load gets past the activity check.
     */
    private OWInterstitialAd owInterstitialAd;
    /**
     * Cleared at the start of each loadAd and passed to the connector on close. Nothing else in
     * this class assigns it, so an interstitial close reports false as its completion flag.
     */
    private boolean mIsComplete;

    public OneWayInterstitialAdapter() {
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
            // Passes both the connector and this adapter so the proxy can report init results; the
            // catch keeps a throwing OneWay SDK from reaching the caller.
            OneWayAdapterProxy.getInstance().initializeSdk(context, adStrategy, getWindVideoAdConnector(), adAdapter);
        } catch (Throwable throwable) {
            SigmobLog.e("init OneWay fail : " + throwable.getMessage());
        }
    }


    @Override
    public void loadAd(final Activity activity, final ViewGroup container, WindAdRequest adRequest, final ADStrategy adStrategy) {

        try {
            // Reset before the activity check, so even a rejected load clears the flag left from
            // the previous ad.
            mIsComplete = false;

            // OWInterstitialAd needs an Activity; without one the load fails at once with code 0,
            // and no OneWay object is created or destroyed.
            if (activity == null) {
                if (mWindAdConnector != null) {
                    WindAdAdapterError adapterError = new WindAdAdapterError(0, getClass().getSimpleName() + " loadAd need activity");
                    mWindAdConnector.adapterDidFailToLoadAd(adAdapter, adStrategy, adapterError);
                }
                return;
            }

            // Kept final so the listener can append it to error messages; a null adStrategy throws
            // here and is reported by the catch below.
            final String codeId = adStrategy.getPlacement_id();
            SigmobLog.i(getClass().getSimpleName() + " loadAd:" + codeId);

            OWInterstitialAdListener owInterstitialAdListener = new OWInterstitialAdListener() {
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
                        getWindVideoAdConnector().adapterDidCloseAd(adAdapter, adStrategy, mIsComplete);
                    }
                }

                @Override
                public void onAdFinish(String s, OnewayAdCloseType onewayAdCloseType, String s1) {
                    SigmobLog.i(adAdapter.getClass().getSimpleName() + " onAdFinish:" + s + ",s1:" + s1 + ",type:" + onewayAdCloseType);
                }

                // Every OneWay error is reported as a load failure, whatever stage it comes from.
                // The code is the error enum's ordinal, and the message is s followed by " codeId
                // " and the placement id.
                @Override
                public void onSdkError(OnewaySdkError onewaySdkError, String s) {
                    SigmobLog.i(adAdapter.getClass().getSimpleName() + " onSdkError:" + onewaySdkError + ":" + s);
                    if (getWindVideoAdConnector() != null) {
                        WindAdAdapterError adapterError = new WindAdAdapterError(onewaySdkError.ordinal(), s + " codeId " + codeId);
                        getWindVideoAdConnector().adapterDidFailToLoadAd(adAdapter, adStrategy, adapterError);
                    }
                }
            };

            // Releases the previous ad before building the next, so only one OneWay object is held
            // at a time and the old one is not just dropped.
            if (owInterstitialAd != null) {
                owInterstitialAd.destory();
                owInterstitialAd = null;
            }

            owInterstitialAd = new OWInterstitialAd(activity, codeId, owInterstitialAdListener);
            // The outcome comes back through the listener's onAdReady or onSdkError, not through a
            // return value.
            owInterstitialAd.loadAd();
        } catch (Throwable throwable) {
            SigmobLog.e("OneWay loadAd fail:", throwable);
            if (getWindVideoAdConnector() != null) {
                WindAdAdapterError adapterError = new WindAdAdapterError(0, throwable.getMessage());
                getWindVideoAdConnector().adapterDidFailToLoadAd(adAdapter, adStrategy, adapterError);
            }
        }
    }

    /**
     * Answers false when no ad has been loaded or when the OneWay check throws, so a readiness
     * poll never raises an exception in the host.
     */
    @Override
    public boolean isReady(ADStrategy adStrategy) {
        try {
            if (owInterstitialAd != null) {
                return owInterstitialAd.isReady();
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
            // Readiness is checked again here instead of trusting an earlier isReady call; a
            // missing or unready ad becomes a play failure with code 0 and the SDK's not-ready
            // message.
            if (owInterstitialAd != null && owInterstitialAd.isReady()) {
                owInterstitialAd.show(activity);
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
     * Does nothing; the OneWay ad is only released when the next loadAd replaces it, and the
     * lifecycle hooks below are empty as well.
     */
    @Override
    public void reset() {

    }

    @Override
    public boolean isInit() {
        // The init state lives in the shared proxy, so this answer is not specific to this adapter
        // instance.
        return OneWayAdapterProxy.getInstance().isInit();
    }

    @Override
    public int getAdapterVersion() {
        // Returns the fixed value set on the field; nothing in this class changes it.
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

    @Override
    public void onDestroy(Activity activity) {

    }
}
