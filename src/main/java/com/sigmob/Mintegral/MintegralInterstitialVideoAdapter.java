/*
 * Loads and shows a Mintegral interstitial video through MTGInterstitialVideoHandler and maps its
 * callbacks onto the AdListener calls of MintegralInterstitialAd. loadAd creates the handler from
 * unitId and adUnitId, attaches the listener, sets the mute option and starts the load. Readiness
 * is asked of the handler itself rather than kept in a field. Load and show failures, whether
 * reported by the SDK or thrown, leave through the two private fail helpers.
 */
package com.sigmob.Mintegral;

import android.app.Activity;
import android.content.Context;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mintegral.msdk.interstitialvideo.out.MTGInterstitialVideoHandler;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;

public class MintegralInterstitialVideoAdapter extends MintegralInterstitialAd {
    private Context mContext;
    private ADStrategy mADStrategy;
    private AdListener mInterstitialAdListener;
    private MTGInterstitialVideoHandler mInterstitialVideoHandler;

    public MintegralInterstitialVideoAdapter(Context context, ADStrategy strategy, AdListener listener) {
        this.mContext = context;
        this.mADStrategy = strategy;
        this.mInterstitialAdListener = listener;
    }

    @Override
    public void loadAd(String unitId, String adUnitId, ADStrategy adStrategy) {
        try {
            // Each load creates a new handler that replaces any earlier one.
            mInterstitialVideoHandler = new MTGInterstitialVideoHandler(mContext, unitId, adUnitId);
            mInterstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
                // First of two load stages. It is reported as pre-load success, which the wrapper
                // adapter ignores.
                public void onLoadSuccess(String str, String str2) {
                    if (mInterstitialAdListener != null) {
                        mInterstitialAdListener.onInterstitialAdPreLoadSuccess(mADStrategy);
                    }
                }

                // Second load stage, when the video itself is ready. This is the event reported as
                // load success.
                public void onVideoLoadSuccess(String str, String str2) {
                    if (mInterstitialAdListener != null) {
                        mInterstitialAdListener.onInterstitialAdLoadSuccess(mADStrategy);
                    }
                }

                // A load failure reported by the SDK keeps the SDK's message and uses error code
                // 0.
                public void onVideoLoadFail(String msg) {
                    failToOutWhenLoad(new WindAdAdapterError(0, msg), mADStrategy);
                }

                public void onAdShow() {
                    if (mInterstitialAdListener != null)
                        mInterstitialAdListener.onInterstitialAdStartPlaying(mADStrategy);
                }

                public void onShowFail(String msg) {
                    failToOutWhenShow(new WindAdAdapterError(0, msg), mADStrategy);
                }

                // The SDK's flag is ignored, and a close is always reported as not complete.
                public void onAdClose(boolean z) {
                    if (mInterstitialAdListener != null)
                        mInterstitialAdListener.onInterstitialAdClose(mADStrategy, false);
                }

                public void onVideoAdClicked(String str, String str2) {
                    if (mInterstitialAdListener != null)
                        mInterstitialAdListener.onInterstitialAdClick(mADStrategy);
                }

                // Endcard, video-complete and reward-close events are not forwarded to the
                // listener.
                public void onEndcardShow(String str, String str2) {
                }

                public void onVideoComplete(String str, String str2) {
                }

                @Override
                public void onAdCloseWithIVReward(boolean z, int i) {

                }
            });
            if (mInterstitialVideoHandler == null) {
                return;
            }
            // The mute option is set on the handler before load is called.
            mInterstitialVideoHandler.playVideoMute(1);
            // The load runs asynchronously; its outcome arrives through onVideoLoadSuccess or
            // onVideoLoadFail.
            mInterstitialVideoHandler.load();
        } catch (Throwable th) {
            failToOutWhenLoad(new WindAdAdapterError(0, "mtg catch error load " + th.getMessage()), adStrategy);
        }
    }

    @Override
    public boolean isReady(ADStrategy adStrategy) {
        // Readiness comes from the SDK handler, so no local flag has to be reset after a show.
        return mInterstitialVideoHandler != null && mInterstitialVideoHandler.isReady();
    }

    @Override
    public void showAd(Activity activity, ADStrategy adStrategy) {
        try {
            // Readiness is checked again here. The error message names a null handler but is also
            // sent when the handler exists and is not ready.
            if (mInterstitialVideoHandler != null && mInterstitialVideoHandler.isReady()) {
                mInterstitialVideoHandler.show();
            } else {
                failToOutWhenShow(new WindAdAdapterError(0, "mInterstitialVideoHandler is null when show"), adStrategy);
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
