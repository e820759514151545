/*
 * Drives sigmobModule's JS methods on a Robolectric host activity and records each message its
 * JSCallback receives, then compares the order of their integer codes. Splash tests follow the
 * Intent the module starts into a SplashActivity and advance the main Looper to let its ad load,
 * show and close. Other tests cover key handling, a close that arrives while paused, unregistering
 * on destroy, broadcast filtering below Android 13, the rewarded and interstitial flows, and the
 * crash handler App installs.
 */
package com.quanovex.sigmob;

import static com.quanovex.sigmob.HostExample.runMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sigmob.windad.WindAdError;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The module's JS methods and the splash screen, joined as the uni-app host joins them. */
@RunWith(RobolectricTestRunner.class)
public class SigmobModuleTest {
    /**
     * The closing brace is left off so a test can append more keys before adding it; fastjson
     * accepts the single quotes.
     */
    private static final String OPTIONS = "{'appId':'a1','appKey':'k1','placementId':'p1','userId':'u1'";

    private final List<JSONObject> messages = new ArrayList<>();
    /**
     * Each payload is cast to JSONObject, so a message of another type fails the test with
     * ClassCastException.
     */
    private final JSCallback callback = data -> messages.add((JSONObject) data);
    private Activity host;
    private sigmobModule module;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        module = new sigmobModule();
        module.mWXSDKInstance = new WXSDKInstance(host);
    }

    /**
     * getIntValue gives 0 for a message that has no code key.
     */
    private List<Integer> codes() {
        return messages.stream().map(m -> m.getIntValue("code")).collect(Collectors.toList());
    }

    /** Calls splash with OPTIONS and more, and resumes the splash screen it starts; its ad is not loaded yet. */
    private ActivityController<SplashActivity> splash(String more, boolean loadAndShow) {
        // splash must start an activity from host; if getNextStartedActivity returns null, the
        // next line throws NullPointerException.
        module.splash(JSON.parseObject(OPTIONS + more + "}"), callback);
        // putExtra replaces any isLoadAndShow the module set, which lets each test choose between
        // load-and-show and load-only.
        Intent intent = shadowOf(host).getNextStartedActivity().putExtra("isLoadAndShow", loadAndShow);
        // Only create, start and resume run here, so nothing loads until the main Looper is
        // advanced.
        return Robolectric.buildActivity(SplashActivity.class, intent).create().start().resume();
    }

    @Test
    public void fullScreenSplashReportsLoadShowAndCloseThenFinishes() {
        SplashActivity splash = splash("", true).get();
        // runMainLooper idles ten seconds of Looper time, enough to reach 103, 104 and then 102.
        runMainLooper();
        assertEquals(asList(103, 104, 102), codes());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void halfScreenSplashShowsTheLogoOnlyOnceTheAdIsShown() {
        SplashActivity splash = splash(",'showLogo':true", true).get();
        View logo = splash.findViewById(R.id.app_logo);
        assertEquals(View.GONE, logo.getVisibility());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        // idle runs only the tasks already due, not the ten seconds of runMainLooper, so 103 and
        // 104 arrive but 102 does not.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(103, 104), codes());
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
    }

    @Test
    public void failedSplashLoadReports404WithTheErrorAndFinishesAtOnce() {
        // The second placementId key replaces p1 with an empty string, and that makes the load
        // fail.
        SplashActivity splash = splash(",'placementId':''", true).get();
        // A single idle is enough: the failure finishes the splash without waiting on a timer.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        JSONObject failure = messages.get(0);
        assertEquals(asList(404), codes());
        assertEquals("", failure.getString("placementId"));
        assertEquals(WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY.getMessage(), failure.getString("errorMsg"));
        assertEquals(WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY.getErrorCode(), failure.getIntValue("errorCode"));
    }

    @Test
    public void loadOnlySplashShowsTheAdOnceItIsReady() {
        // With isLoadAndShow false the flow still reaches 103 and 104 after an idle.
        splash("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(103, 104), codes());
    }

    @Test
    public void backAndHomeKeepTheSplashBeforeAndAfterTheAdIsShown() {
        SplashActivity splash = splash("", true).get();
        // The key checks run twice, first before the ad is shown and then after idle has let it
        // show.
        for (int shown = 0; shown < 2; shown++) {
            for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
                // ACTION_DOWN must be consumed, returning true, for both keys; the result of
                // ACTION_UP is not checked.
                assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key)));
                splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
                assertFalse(splash.isFinishing());
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void closeWhilePausedFinishesTheSplashOnResume() {
        ActivityController<SplashActivity> splash = splash("", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing before the ten-second run makes the 102 arrive while the splash is paused; it
        // must stay open until resume.
        splash.pause();
        runMainLooper();
        assertEquals(asList(103, 104, 102), codes());
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void activityDestroyUnregistersTheSplashReceiver() {
        splash("", true);
        // The module is destroyed before any Looper time passes, so no broadcast message reaches
        // the callback.
        module.onActivityDestroy();
        runMainLooper();
        assertEquals(0, messages.size());
    }

    @Test
    public void belowAndroid13TheSplashReceiverTakesNoBroadcastFromAnotherApp() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 32 (S_V2) only while splash registers its receiver, and finally
        // restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.S_V2);
        try {
            module.splash(JSON.parseObject(OPTIONS + "}"), callback);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = "com.other";
        // Installing a second package lets createPackageContext return a context for it; that
        // package's broadcast on the same action must be dropped.
        shadowOf(host.getPackageManager()).installPackage(other);
        host.createPackageContext("com.other", 0).sendBroadcast(new Intent("splash"));
        host.sendBroadcast(new Intent("splash").putExtra("code", 103));
        runMainLooper();
        // The broadcast from the other package carries no code and would have been recorded as 0,
        // so a lone 103 shows that only the host's own broadcast got through.
        assertEquals(asList(103), codes());
    }

    @Test
    public void rewardedVideoAdReportsEachEventAndTheReward() {
        module.rewardedVideoAd(JSON.parseObject(OPTIONS + "}"), callback);
        runMainLooper();
        assertEquals(asList(107, 101, 102, 103, 104, 100), codes());
    }

    @Test
    public void interstitialAdReportsEachEvent() {
        module.interstitialAd(JSON.parseObject(OPTIONS + "}"), callback);
        runMainLooper();
        // Both flows report 107, 101, 102, 103 and 104 in that order and differ only in the last
        // code: 100 for rewarded, 106 for interstitial.
        assertEquals(asList(107, 101, 102, 103, 104, 106), codes());
    }

    @Test
    public void emptyPlacementIdGivesRewardedAndInterstitialTheError() {
        // One options object serves both calls, so both see the same empty placementId.
        JSONObject options = JSON.parseObject(OPTIONS + ",'placementId':''}");
        module.rewardedVideoAd(options, callback);
        runMainLooper();
        module.interstitialAd(options, callback);
        runMainLooper();
        // Each call reports 107 first and then -102, so the error fields are checked on messages 1
        // and 3.
        assertEquals(asList(107, -102, 107, -102), codes());
        for (JSONObject error : asList(messages.get(1), messages.get(3))) {
            assertEquals(WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY.getMessage(), error.getString("errorMsg"));
            assertEquals(WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY.getErrorCode(), error.getIntValue("errorCode"));
        }
    }

    @Test
    public void appHookInstallsTheCrashHandlerWhichLogsAndHandsOn() {
        // The JVM-wide default handler is saved here and restored in finally, so the recording
        // handler does not carry over into later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // The recording handler is in place before App runs, so CrashHandler.init stores it as the
        // handler to hand crashes on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        try {
            new App().onCreate(RuntimeEnvironment.getApplication());
            RuntimeException crash = new RuntimeException("crash");
            // Calling the installed handler directly tests CrashHandler without a real thread
            // dying.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(asList(crash), handedOn);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CrashHandler");
            // The last CrashHandler log entry must hold this exact throwable, because
            // uncaughtException logs before it hands the crash on.
            assertSame(crash, logs.get(logs.size() - 1).throwable);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
