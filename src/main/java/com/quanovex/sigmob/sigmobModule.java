/*
 * Bridges Weex JavaScript calls to Sigmob splash, rewarded video and interstitial ads, reporting
 * progress to JS as JSON objects with a numeric code and a message. The splash path launches
 * SplashActivity with the options as intent extras, and results come back asynchronously through a
 * dynamically registered receiver for the "splash" action. That receiver forwards each broadcast
 * to the callback stored in _callback. The rewarded and interstitial paths start the SDK, load the
 * ad and show it as soon as its cache is ready. Both report every listener event through
 * invokeAndKeepAlive, so one JS callback can fire many times. onActivityDestroy unregisters the
 * receiver that splash created.
 */
package com.quanovex.sigmob;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class sigmobModule extends WXModule {

    String TAG = "sigmobModule";
    @JSMethod(uiThread = false)
    public void splash(JSONObject options, JSCallback callback) {

        // The callback is kept in a field because splash results arrive later through AdReceiver,
        // after this method has returned; each call overwrites it, so only the most recent splash
        // caller gets broadcasts.
        _callback = callback;
        String appId = options.getString("appId");
        String appKey = options.getString("appKey");
        String placementId = options.getString("placementId");
        // fastjson's getBooleanValue yields false when the key is missing or null, so both flags
        // default to off.
        boolean useMediation = options.getBooleanValue("useMediation");
        boolean showLogo = options.getBooleanValue("showLogo");
        String userId = "";
        // A missing, null or empty userId is normalised to "", so the intent never carries a null
        // user id.
        if(TextUtils.isEmpty(options.getString("userId"))){
            userId = "";
        }else{
            userId = options.getString("userId");
        }

        Intent mIntent = new Intent(mWXSDKInstance.getContext(), SplashActivity.class);
        mIntent.putExtra("appId",appId);
        mIntent.putExtra("appKey",appKey);
        mIntent.putExtra("placementId",placementId);
        mIntent.putExtra("useMediation",useMediation);
        // showLogo travels under the extra name "halfSplash", which is the key the activity side
        // must read.
        mIntent.putExtra("halfSplash",showLogo);
        mIntent.putExtra("userId",userId);

        // The receiver is created and registered only on the first splash call; later calls reuse
        // it and only swap _callback.
        if(receiver == null){
            IntentFilter filter = new IntentFilter();
            filter.addAction("splash");
            //生成动态广播
            receiver = new AdReceiver();
            //注册广播
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On Android 13 and later the flag keeps the receiver from being reached by other
                // apps' broadcasts.
                mWXSDKInstance.getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Before Android 13 only senders holding this app's signature permission get through.
                mWXSDKInstance.getContext().registerReceiver(receiver,filter,mWXSDKInstance.getContext().getPackageName() + ".permission.SPLASH",null);
            }
        }

        // The Weex context must be an Activity here and in the other ad methods, or this cast
        // throws ClassCastException.
        WindAds.requestPermission((Activity) mWXSDKInstance.getContext());

        // 开屏广告开始
         mWXSDKInstance.getContext().startActivity(mIntent);
    }

    @JSMethod(uiThread = false)
    public void rewardedVideoAd(JSONObject options, JSCallback callback){
        String appId = options.getString("appId");
        String appKey = options.getString("appKey");
        String placementId = options.getString("placementId");
        boolean useMediation = options.getBooleanValue("useMediation");
        String userId = "";
        if(TextUtils.isEmpty(options.getString("userId"))){
            userId = "";
        }else{
            userId = options.getString("userId");
        }

        WindAds ads = WindAds.sharedAds();
        WindAds.requestPermission((Activity) mWXSDKInstance.getContext());
        // The SDK is started with these credentials on every call, before the rewarded ad is
        // requested.
        ads.startWithOptions((Activity) mWXSDKInstance.getContext(),new WindAdOptions(appId, appKey,useMediation));
        //调用激励视频广告
        WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        // The same request object is later handed to show() in onVideoAdLoadSuccess, so it is
        // final and captured by the listener.
        final WindRewardAdRequest request = new WindRewardAdRequest(placementId, userId, null);
        windRewardedVideoAd.loadAd((Activity) mWXSDKInstance.getContext(), request);

        JSONObject msg = new JSONObject();
        msg.put("code",107);
        msg.put("msg","广告数据加载中...");
        // Code 107 is sent synchronously as the first message, before any SDK event can report.
        callback.invokeAndKeepAlive(msg);

        // The rewarded ad object is a shared instance, so each call of this method sets its
        // listener on that same object with this call's callback.
        windRewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {
                JSONObject msg = new JSONObject();
                msg.put("code",101);
                msg.put("msg","广告数据返回成功");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                JSONObject msg = new JSONObject();
                msg.put("code",-101);
                msg.put("msg","激励视频广告数据返回失败");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                JSONObject msg = new JSONObject();
                msg.put("code",102);
                msg.put("msg","激励视频广告缓存加载成功");
                callback.invokeAndKeepAlive(msg);
                // The ad is shown immediately once cached, after code 102 is sent, so JS never
                // calls a separate show method.
                windRewardedVideoAd.show((Activity) mWXSDKInstance.getContext(),request);
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                JSONObject msg = new JSONObject();
                msg.put("code",103);
                msg.put("msg","激励视频广告播放开始");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                JSONObject msg = new JSONObject();
                msg.put("code",104);
                msg.put("msg","激励视频广告播放结束");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                JSONObject msg = new JSONObject();
                msg.put("code",105);
                msg.put("msg","激励视频广告被点击");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                // Completion decides the reward: a fully watched video reports code 100, while an
                // early close reports 106 with no reward.
                if(windRewardInfo.isComplete()){
                    //广告完整播放，给予奖励；
                    JSONObject msg1 = new JSONObject();
                    msg1.put("code",100);
                    msg1.put("msg","激励视频广告完整播放，给予奖励");
                    callback.invokeAndKeepAlive(msg1);
                }else{
                    //广告中途关闭，不给予奖励；
                    JSONObject msg1 = new JSONObject();
                    msg1.put("code",106);
                    msg1.put("msg","激励视频广告关闭");
                    callback.invokeAndKeepAlive(msg1);
                }
            }

            // Load and play errors both map to code -102 with errorMsg and errorCode, so JS can
            // tell them apart only by context, not by code.
            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
                JSONObject msg2 = new JSONObject();
                msg2.put("code", -102);
                msg2.put("msg", "激励视频广告错误");
                msg2.put("errorMsg",windAdError.getMessage());
                msg2.put("errorCode", windAdError.getErrorCode());
                callback.invokeAndKeepAlive(msg2);
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String s) {
                JSONObject msg2 = new JSONObject();
                msg2.put("code", -102);
                msg2.put("msg", "激励视频广告错误");
                msg2.put("errorMsg",windAdError.getMessage());
                msg2.put("errorCode", windAdError.getErrorCode());
                callback.invokeAndKeepAlive(msg2);
            }
        });
    }

    @JSMethod(uiThread = false)
    public void interstitialAd(JSONObject options, JSCallback callback) {
        String appId = options.getString("appId");
        String appKey = options.getString("appKey");
        String placementId = options.getString("placementId");
        boolean useMediation = options.getBooleanValue("useMediation");
        String userId = "";
        if(TextUtils.isEmpty(options.getString("userId"))){
            userId = "";
        }else{
            userId = options.getString("userId");
        }

        WindAds ads = WindAds.sharedAds();
        WindAds.requestPermission((Activity) mWXSDKInstance.getContext());
        ads.startWithOptions((Activity) mWXSDKInstance.getContext(),new WindAdOptions(appId, appKey,useMediation));
        // The request is final because onInterstitialAdLoadSuccess reuses it when showing the ad.
        final WindInterstitialAdRequest interstitialAdRequest = new WindInterstitialAdRequest(placementId,userId,null);
        final WindInterstitialAd interstitialAd = WindInterstitialAd.sharedInstance();

        JSONObject msg = new JSONObject();
        msg.put("code",107);
        msg.put("msg","广告数据加载中...");
        // As with rewarded video, code 107 is the first message JS receives.
        callback.invokeAndKeepAlive(msg);

        interstitialAd.setWindInterstitialAdListener(new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String s) {
                JSONObject msg = new JSONObject();
                msg.put("code",101);
                msg.put("msg","插屏广告数据返回成功");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onInterstitialAdPreLoadFail(String s) {
                JSONObject msg = new JSONObject();
                msg.put("code",-101);
                msg.put("msg","插屏广告数据返回失败");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                // Unlike the rewarded path, show() is called before code 102 is reported.
                interstitialAd.show((Activity) mWXSDKInstance.getContext(),interstitialAdRequest);
                JSONObject msg = new JSONObject();
                msg.put("code",102);
                msg.put("msg","插屏广告缓存加载成功");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onInterstitialAdPlayStart(String s) {
                JSONObject msg = new JSONObject();
                msg.put("code",103);
                msg.put("msg","插屏广告播放开始");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onInterstitialAdPlayEnd(String s) {
                JSONObject msg = new JSONObject();
                msg.put("code",104);
                msg.put("msg","插屏广告播放结束");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onInterstitialAdClicked(String s) {
                JSONObject msg = new JSONObject();
                msg.put("code",105);
                msg.put("msg","插屏广告被点击");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onInterstitialAdClosed(String s) {
                JSONObject msg = new JSONObject();
                msg.put("code",106);
                msg.put("msg","插屏广告关闭");
                callback.invokeAndKeepAlive(msg);
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
                JSONObject msg2 = new JSONObject();
                msg2.put("code", -102);
                msg2.put("msg", "插屏广告错误");
                msg2.put("errorMsg",windAdError.getMessage());
                msg2.put("errorCode", windAdError.getErrorCode());
                callback.invokeAndKeepAlive(msg2);
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String s) {
                JSONObject msg2 = new JSONObject();
                msg2.put("code", -102);
                msg2.put("msg", "插屏广告错误");
                msg2.put("errorMsg",windAdError.getMessage());
                msg2.put("errorCode", windAdError.getErrorCode());
                callback.invokeAndKeepAlive(msg2);
            }
        });
        // An IllegalArgumentException from loadAd is logged and sent to JS as code -102.
        try {
            interstitialAd.loadAd((Activity)mWXSDKInstance.getContext(), interstitialAdRequest);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
            // This message has errorMsg but no errorCode, unlike the listener's -102 messages.
            JSONObject msg2 = new JSONObject();
            msg2.put("code", -102);
            msg2.put("msg", "插屏广告错误");
            msg2.put("errorMsg", e.getMessage());
            callback.invokeAndKeepAlive(msg2);
        }
    }

    /**
     * An inner (non-static) class, so it can reach the enclosing module's _callback.
     */
    public class AdReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The registered filter only admits "splash", so this check matches every broadcast
            // the receiver gets.
            if(intent.getAction().equals("splash")){
                JSONObject msg = new JSONObject();

                // Every extra is copied into the JSON under its own key, so the message format is
                // set entirely by the sender; a broadcast must carry extras, since getExtras() is
                // null otherwise.
                for(String key : intent.getExtras().keySet()){
                    msg.put(key,intent.getExtras().get(key));
                }
                // The message goes to whichever callback the latest splash call stored.
                _callback.invokeAndKeepAlive(msg);
            }
        }
    }

    /**
     * Stays null until the first splash call registers it; onActivityDestroy uses that null to
     * know whether anything was registered.
     */
    BroadcastReceiver receiver;

    private JSCallback _callback;

    @Override
    public void onActivityDestroy() {
        // The guard matters because unregistering a receiver that was never registered throws
        // IllegalArgumentException, which would happen if splash was never called.
        if(receiver != null){
            mWXSDKInstance.getContext().unregisterReceiver(receiver);
        }
    }
}
