/*
 * Connects the Mintegral SDK to the WindAd adapter interface for interstitial ads. initializeSdk
 * stores the context and hands setup to the shared MintegralVideoProxy. loadAd reads the placement
 * id and the "unitId" and "subType" options, then picks an image or a video delegate. isReady and
 * presentVideoAd forward to that delegate. The delegate reports back through the AdListener
 * callbacks at the end, and each one relays the event to the connector set in initWithAdConnector.
 * That connector must be set first; while it is null, failures and events are dropped without
 * notice.
 */
package com.sigmob.Mintegral;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdConnector;

public class MintegralInterstitialAdapter extends WindAdAdapter implements MintegralInterstitialAd.AdListener{

    /**
     * Reference to this adapter, passed with every connector call so the connector can tell which
     * adapter reported the event.
     */
    private WindAdAdapter adAdapter = this;
    /**
     * Value returned by getAdapterVersion.
     */
    final private int adapterVersion = 3000;
    private WindAdConnector mWindAdConnector;

    /**
     * Delegate built by the most recent loadAd and replaced on every load, so isReady and
     * presentVideoAd always act on the latest request.
     */
    private MintegralInterstitialAd mInterstitialAdapter;

    @Override
    public void initWithAdConnector(WindAdConnector adConnector) {
        this.mWindAdConnector = adConnector;
    }

    private WindAdConnector getWindVideoAdConnector() {
        return mWindAdConnector;
    }

    @Override
    public void initializeSdk(Context context, ADStrategy adStrategy) {
        try {
            // The context is stored here, not in loadAd, so delegates built in loadAd use the
            // context given at initialization.
            mContext = context;
            MintegralVideoProxy.getInstance().initializeSdk(context, adStrategy, this.mWindAdConnector, this.adAdapter);
        }catch (Throwable throwable){
            SigmobLog.e("init mtg fail : " + throwable.getMessage());
        }
    }

    private Context mContext;

    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, WindAdRequest request, ADStrategy adStrategy) {
           try {
               // The placement id and the "unitId" option are both required; if either is missing
               // or empty, the load fails with the placement-empty error before any delegate is
               // built.
               String adUnitId = adStrategy.getPlacement_id();
               String unitId = (String) adStrategy.getOptions().get("unitId");
               if (TextUtils.isEmpty(adUnitId) || TextUtils.isEmpty(unitId)) {
                   if (mWindAdConnector != null) {
                       WindAdAdapterError error = new WindAdAdapterError(0, WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY.getMessage());
                       mWindAdConnector.adapterDidFailToLoadAd(adAdapter, adStrategy, error);
                   }
                   return;
               }
               // "subType" selects the format: "1" builds a video delegate, any other non-empty
               // value builds an image delegate, and an empty or absent value fails the load. A
               // non-text value throws at the cast, and the catch below turns that into a load
               // failure.
               Object subType = adStrategy.getOptions().get("subType");
               SigmobLog.i(getClass().getSimpleName() + " loadAd " + adUnitId + ":" + unitId + ":" + subType);
               if (TextUtils.isEmpty((CharSequence) subType)) {
                   if (mWindAdConnector != null) {
                       WindAdAdapterError error = new WindAdAdapterError(0, "can not get mtg adType");
                       getWindVideoAdConnector().adapterDidFailToLoadAd(adAdapter, adStrategy, error);
                   }
                   return;
               }
               if (subType.equals("1")) {
                   mInterstitialAdapter = new MintegralInterstitialVideoAdapter(mContext, adStrategy, this);
               } else {
                   mInterstitialAdapter = new MintegralInterstitialImageAdapter(mContext, adStrategy, this);
               }
               // The outcome does not come back as a return value; it arrives later through the
               // AdListener callbacks below.
               mInterstitialAdapter.loadAd(unitId, adUnitId, adStrategy);
           } catch (Throwable th) {
               if (mWindAdConnector != null) {
                   WindAdAdapterError error = new WindAdAdapterError(0, "catch mtg loadAd error " + th.getMessage());
                   getWindVideoAdConnector().adapterDidFailToLoadAd(adAdapter, adStrategy, error);
               }
           }
    }

    @Override
    public boolean isReady(ADStrategy adStrategy) throws IllegalArgumentException {
        try {
            // With no prior loadAd there is no delegate, so the result is false; an exception from
            // the delegate is logged and also gives false.
            if (mInterstitialAdapter != null) {
                return mInterstitialAdapter.isReady(adStrategy);
            }
        }catch (Throwable throwable){
            SigmobLog.e("MTG isReady catch error",throwable);
        }
        return false;
    }

    @Override
    public void presentVideoAd(Activity activity, ViewGroup viewGroup, ADStrategy adStrategy) throws IllegalArgumentException {
        try {
            SigmobLog.i(getClass().getSimpleName() + " presentVideoAd " + adStrategy.getPlacement_id());
            // Readiness is checked again at show time; if no ad is loaded, the connector gets a
            // play failure instead of a show call.
            if (mInterstitialAdapter != null && mInterstitialAdapter.isReady(adStrategy)) {
                mInterstitialAdapter.showAd(activity, adStrategy);
                return;
            }
            if (getWindVideoAdConnector() != null) {
                WindAdAdapterError error = new WindAdAdapterError(0, "成功加载广告后再进行广告展示！");
                getWindVideoAdConnector().adapterDidFailToPlayingAd(adAdapter, adStrategy, error);
            }
        } catch (Throwable th) {
            // An exception while showing is reported as a play failure with the exception message.
            if (getWindVideoAdConnector() != null) {
                WindAdAdapterError error = new WindAdAdapterError(0, th.getMessage());
                getWindVideoAdConnector().adapterDidFailToPlayingAd(adAdapter, adStrategy, error);
            }
        }
    }

    /**
     * The lifecycle hooks and reset have no work to do for this network.
     */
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

    @Override
    public void reset() {

    }

    @Override
    public boolean isInit() {
        // Initialization state is kept by the shared proxy, not by this instance.
        return MintegralVideoProxy.getInstance().isInit();
    }

    @Override
    public int getAdapterVersion() {
        return adapterVersion;
    }

    @Override
    public void onInterstitialAdLoadSuccess(ADStrategy adStrategy) {
        // Success is forwarded only while a delegate exists, so a callback that arrives with no
        // delegate is ignored.
        if (mInterstitialAdapter != null) {
            if (getWindVideoAdConnector() != null) {
                getWindVideoAdConnector().adapterDidLoadAdSuccessAd(adAdapter, adStrategy);
            }
        }
    }

    /**
     * Left empty, so only the full load success reaches the connector. The image delegate sends
     * both events together, and the video delegate sends this one earlier, from its first load
     * stage.
     */
    @Override
    public void onInterstitialAdPreLoadSuccess(ADStrategy adStrategy) {
    }

    @Override
    public void onInterstitialAdClick(ADStrategy adStrategy) {
        if (getWindVideoAdConnector() != null) {
            getWindVideoAdConnector().adapterDidAdClick(adAdapter, adStrategy);
        }
    }

    @Override
    public void onInterstitialAdStartPlaying(ADStrategy adStrategy) {
        if (getWindVideoAdConnector() != null) {
            getWindVideoAdConnector().adapterDidStartPlayingAd(adAdapter, adStrategy);
        }
    }

    @Override
    public void onInterstitialAdClose(ADStrategy adStrategy, boolean isComplete) {
        // isComplete is passed through unchanged, and both delegates shown here always send false.
        if (getWindVideoAdConnector() != null) {
            getWindVideoAdConnector().adapterDidCloseAd(adAdapter, adStrategy, isComplete);
        }
    }

    @Override
    public void onInterstitialAdFailToLoad(WindAdAdapterError error, ADStrategy adStrategy) {
        if (getWindVideoAdConnector() != null) {
            getWindVideoAdConnector().adapterDidFailToLoadAd(adAdapter, adStrategy, error);
        }
    }

    @Override
    public void onInterstitialAdFailToPlaying(WindAdAdapterError error, ADStrategy adStrategy) {
        if (getWindVideoAdConnector() != null) {
            getWindVideoAdConnector().adapterDidFailToPlayingAd(adAdapter, adStrategy, error);
        }
    }
}
