/*
 * Loads and shows a Mintegral image interstitial through MTGInterstitialHandler and turns its
 * callbacks into the AdListener calls of MintegralInterstitialAd. loadAd builds the handler from
 * the unit id and placement id, attaches a listener, then preloads. The listener sets
 * isLoadSuccess, which isReady reads. showAd is meant to follow a successful load. Every failure,
 * whether thrown or reported by the SDK, goes out through the two private fail helpers.
 */
package com.sigmob.Mintegral;

import android.app.Activity;
import android.content.Context;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.out.InterstitialListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;

import java.util.HashMap;

public class MintegralInterstitialImageAdapter extends MintegralInterstitialAd {

    private Context mContext;
    private ADStrategy mADStrategy;
    private AdListener mInterstitialAdListener;
    private MTGInterstitialHandler mInterstitialHandler;
    /**
     * Set only by the SDK's load-success callback and never cleared, so it stays true after the ad
     * has been shown or closed.
     */
    private boolean isLoadSuccess;

    public MintegralInterstitialImageAdapter(Context context, ADStrategy strategy, AdListener listener) {
        this.mContext = context;
        this.mADStrategy = strategy;
        this.mInterstitialAdListener = listener;
    }

    @Override
    public void loadAd(String unitId, String adUnitId, ADStrategy adStrategy) {
        try {
            // The handler takes its ids in a map: the "unit_id" key carries unitId, and the SDK's
            // placement constant carries adUnitId.
            HashMap<String, Object> preloadMap = new HashMap<>();
            preloadMap.put("unit_id", unitId);
            preloadMap.put(MIntegralConstans.PLACEMENT_ID, adUnitId);

            mInterstitialHandler = new MTGInterstitialHandler(mContext, preloadMap);
            // The callbacks report mADStrategy, the strategy given to the constructor, not the
            // adStrategy argument of loadAd.
            mInterstitialHandler.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onInterstitialShowSuccess() {
                    if (mInterstitialAdListener != null)
                        mInterstitialAdListener.onInterstitialAdStartPlaying(mADStrategy);
                }

                @Override
                public void onInterstitialShowFail(String msg) {
                    failToOutWhenShow(new WindAdAdapterError(0, msg), mADStrategy);
                }

                @Override
                public void onInterstitialLoadSuccess() {
                    // The flag is set before the listener is notified, so a listener that calls
                    // isReady from the success callback already sees true. Pre-load success and
                    // load success are sent together because this handler has a single load event.
                    isLoadSuccess = true;
                    if (mInterstitialAdListener != null) {
                        mInterstitialAdListener.onInterstitialAdPreLoadSuccess(mADStrategy);
                        mInterstitialAdListener.onInterstitialAdLoadSuccess(mADStrategy);
                    }
                }

                @Override
                public void onInterstitialLoadFail(String msg) {
                    failToOutWhenLoad(new WindAdAdapterError(0, msg),mADStrategy);
                }

                @Override
                public void onInterstitialClosed() {
                    // A close is always reported as not complete.
                    if (mInterstitialAdListener != null)
                        mInterstitialAdListener.onInterstitialAdClose(mADStrategy, false);
                }

                @Override
                public void onInterstitialAdClick() {
                    if (mInterstitialAdListener != null)
                        mInterstitialAdListener.onInterstitialAdClick(mADStrategy);
                }
            });

            if (mInterstitialHandler == null) {
                return;
            }
            // The load runs asynchronously; its outcome arrives through onInterstitialLoadSuccess
            // or onInterstitialLoadFail.
            mInterstitialHandler.preload();
        } catch (Throwable th) {
            failToOutWhenLoad(new WindAdAdapterError(0, "mtg catch error load " + th.getMessage()), adStrategy);
        }
    }

    @Override
    public boolean isReady(ADStrategy adStrategy) {
        // Ready means a handler exists and the SDK has reported a load; the strategy argument is
        // not used.
        return mInterstitialHandler != null && isLoadSuccess;
    }

    @Override
    public void showAd(Activity activity, ADStrategy adStrategy) {
        try {
            if (mInterstitialHandler != null) {
                // isLoadSuccess is not checked here; the wrapper's presentVideoAd calls isReady
                // before calling showAd.
                mInterstitialHandler.show();
            } else {
                failToOutWhenShow(new WindAdAdapterError(0, "mInterstitialHandler is null when show"), adStrategy);
            }
        } catch (Throwable th) {
                failToOutWhenShow(new WindAdAdapterError(0, "mtg catch error when show " + th.getMessage()), adStrategy);
        }
    }

    /**
     * Both helpers drop the error when no listener was given.
     */
    private void failToOutWhenLoad(WindAdAdapterError error, ADStrategy adStrategy) {
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onInterstitialAdFailToLoad(error, adStrategy);
        }
    }

    private void failToOutWhenShow(WindAdAdapterError error, ADStrategy adStrategy) {
        if (mInterstitialAdListener != null) {
            mInterstitialAdListener.onInterstitialAdFailToPlaying(error, adStrategy);
        }
    }
}
