/*
 * Shows a Sigmob splash ad configured entirely by the launching intent's extras. onCreate starts
 * the SDK and either loads and shows at once or only loads, in which case the ad is shown from the
 * load callback. Each ad callback sends a broadcast with action "splash", a numeric code and a
 * message (101 click, 102 close, 103 loaded, 104 presented, 404 load failure). A load failure
 * finishes the activity at once. A close finishes it through the canJumpImmediately handshake with
 * onPause and onResume, so it only finishes while in the foreground.
 */
package com.quanovex.sigmob;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.util.ArrayList;

public class SplashActivity extends Activity implements WindSplashADListener {
    /**
     * Defaults to true; when false, onCreate only loads, and onSplashAdSuccessLoad shows the ad.
     */
    private boolean isLoadAndShow = true;
    /**
     * Set once the ad is on screen; the key handlers read it.
     */
    private boolean isshow;
    /**
     * 半屏开屏：广告展示在广告容器内，剩余空间显示logo
     */
    private boolean halfSplash;
    /**
     * 广告容器
     */
    private ViewGroup adContainer;
    /**
     * 开屏广告对象
     */
    private WindSplashAD mWindSplashAD;

    private ArrayList<String> logs;
    /**
     * 控制当前开屏页面是否可以跳转
     */
    public boolean canJumpImmediately = false;
    /**
     * Must run before the WindSplashAD is built in onCreate.
     */
    private void initSDK(String appId, String appKey, boolean useMediation) {
    	WindAds ads= WindAds.sharedAds();
    	WindAdOptions options= new WindAdOptions(appId,appKey,useMediation);
    	ads.startWithOptions(this,options);
    }

    private void getExtraInfo() {
        Intent mIntent = getIntent();
        // Without an intent, isLoadAndShow keeps its default of true.
        if (mIntent == null) {
            return;
        }
        isLoadAndShow = mIntent.getBooleanExtra("isLoadAndShow", true);
}

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        requestWindowFeature( Window. FEATURE_NO_TITLE);//无title

        getWindow().setFlags( WindowManager.LayoutParams. FLAG_FULLSCREEN ,
                WindowManager.LayoutParams. FLAG_FULLSCREEN);//全屏
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            getWindow().addFlags( WindowManager . LayoutParams.FLAG_TRANSLUCENT_STATUS);//状态栏透明
        }

        // Any exception from forcing portrait is ignored so the splash still appears.
        try {
            setRequestedOrientation( ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_splash);
        getExtraInfo();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        adContainer = findViewById(R.id.splash_container);

        Intent intent = getIntent();

        // Missing string extras arrive as null and are passed unchanged to the SDK.
        String appId = intent.getStringExtra("appId");
        String appKey = intent.getStringExtra("appKey");
        String placementId = intent.getStringExtra("placementId");
        boolean isMed = intent.getBooleanExtra("useMediation", false);
        String userId = intent.getStringExtra("userId");
        initSDK(appId, appKey, isMed);
        // 【半屏开屏/全屏开屏】：设置为true时为半屏开屏，否则为全屏开屏
        halfSplash = intent.getBooleanExtra("halfSplash", false);

        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(placementId, userId, null);

        View logoView = findViewById(R.id.app_logo);
        // In half-screen mode the logo stays hidden until onSplashAdSuccessPresent reveals it.
        logoView.setVisibility(View.GONE);
        splashAdRequest.setDisableAutoHideAd(true);
        splashAdRequest.setFetchDelay(5);
        mWindSplashAD = new WindSplashAD(this, splashAdRequest, this);
        // In both load paths, half-screen mode renders into adContainer, while null means full
        // screen.
        if (isLoadAndShow) {
            if (halfSplash) {
                mWindSplashAD.loadAdAndShow(adContainer);
            } else {
                // 全屏开屏
                mWindSplashAD.loadAdAndShow(null);
            }
        } else {
            mWindSplashAD.loadAdOnly();
        }
    }


    /**
     * Two-step handshake: the first call only arms the flag, and the second finishes. For example,
     * if the user clicks the ad and leaves, onPause clears the flag. A close while away then sets
     * it to true, and returning runs onResume, which sees true and finishes.
     */
    private void jumpWhenCanClick() {

        if (canJumpImmediately) {
            jumpMainActivity();
        } else {
            canJumpImmediately = true;
        }
    }

    private void jumpMainActivity() {
        // Only finishes this activity; no other screen is started.
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared so a close that arrives while paused waits for onResume instead of finishing in
        // the background.
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is still false, so nothing happens except arming it.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }


    @Override
    public void onSplashAdSuccessPresent() {
        if (halfSplash) {
            View logoView = findViewById(R.id.app_logo);
            logoView.setVisibility(View.VISIBLE);
        }
        // From here on, the key handlers treat the ad as showing.
        isshow=true;
        // 广告展示成功
        Intent s = new Intent("splash");
        s.putExtra("code", 104);
        s.putExtra("msg", "广告成功展示");
        sendBroadcast(s);
    }

    @Override
    public void onSplashAdSuccessLoad() {
        // 广告加载成功
        if (!isLoadAndShow) {
            // If the ad is not ready, nothing is shown, but code 103 is still broadcast below.
            if (mWindSplashAD.isReady()) {
                //确保调用展示时,广告对象是准备好的状态
                if (halfSplash) {
                    mWindSplashAD.showAd(adContainer);
                } else {
                    mWindSplashAD.showAd(null);
                }
            }
        }

        // Sent in both load modes, after any showAd call.
        Intent s = new Intent("splash");
        s.putExtra("code", 103);
        s.putExtra("msg", "广告成功加载");
        sendBroadcast(s);
    }

    @Override
    public void onSplashAdFailToLoad(WindAdError error, String placementId) {
        Log.e("isLoadAndShow", "onSplashAdSuccessPresent===:"+error.getMessage()+"=="+error.getErrorCode()+"=="+ placementId);
        // finish() only schedules closing, so the broadcast below is still sent.
        jumpMainActivity();
        Intent s = new Intent("splash");
        s.putExtra("code", 404);
        s.putExtra("msg", "广告展示失败");
        s.putExtra("placementId", placementId);
        s.putExtra("errorMsg", error.getMessage());
        s.putExtra("errorCode", error.getErrorCode());
        sendBroadcast(s);
    }

    @Override
    public void onSplashAdClicked() {
        // 广告点击
        Intent s = new Intent("splash");
        s.putExtra("code", 101);
        s.putExtra("msg", "广告点击");
        sendBroadcast(s);
    }

    @Override
    public void onSplashClosed() {
        // 广告关闭
        Intent s = new Intent("splash");
        s.putExtra("code", 102);
        s.putExtra("msg", "广告关掉");
        sendBroadcast(s);
        // Broadcasts before the handshake so listeners hear the close even if finishing is
        // deferred to onResume.
        jumpWhenCanClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back passes to super only after the ad is shown, but dispatchKeyEvent already consumes
        // Back then. Together the two handlers consume Back and Home in both states.
        if (keyCode == KeyEvent.KEYCODE_BACK|| keyCode == KeyEvent.KEYCODE_HOME) {
            if(keyCode == KeyEvent.KEYCODE_BACK&&isshow){
                return super.onKeyDown(keyCode, event);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode()== KeyEvent.KEYCODE_BACK||event.getKeyCode()== KeyEvent.KEYCODE_HOME){
            // Returning true without calling super skips the normal dispatch, so onKeyDown never
            // sees these keys once the ad is shown.
            if(isshow) { return true; } }

        return super.dispatchKeyEvent(event);
    }
}
