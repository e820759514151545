/*
 * Exercises MintegralInterstitialAdapter through HostExample's recording connector, which turns
 * each callback into a string such as "adapterDidCloseAd m1 false". readyAfterShow runs init, load
 * and present for one subType and returns the readiness after close, which tells the video loader
 * ("1") apart from the image loader. The other tests check that each missing load precondition
 * fails, and that presenting before any load fails.
 */
package com.sigmob.Mintegral;

import static com.quanovex.sigmob.HostExample.runMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quanovex.sigmob.HostExample;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The adapter driven as Sigmob's mediation layer drives it. */
@RunWith(RobolectricTestRunner.class)
public class MintegralInterstitialAdapterTest {
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private MintegralInterstitialAdapter adapter() {
        MintegralInterstitialAdapter adapter = new MintegralInterstitialAdapter();
        adapter.initWithAdConnector(HostExample.connector(calls::add));
        return adapter;
    }

    private static ADStrategy strategy(String unitId, String subType) {
        Map<String, Object> options = new HashMap<>();
        options.put("unitId", unitId);
        options.put("subType", subType);
        options.put("appId", "a1");
        options.put("appKey", "k1");
        // m1 is the placement id that each connector line reports after the method name.
        return new ADStrategy("m1", options);
    }

    private void load(MintegralInterstitialAdapter adapter, ADStrategy strategy) {
        adapter.loadAd(activity, null, new WindAdRequest("m1", null, null), strategy);
        // Each load is followed by a Looper run, so its callback is recorded before the next step.
        runMainLooper();
    }

    /** Inits, loads and presents subType's ad; returns whether it is still ready after it closed. */
    private boolean readyAfterShow(String subType) {
        MintegralInterstitialAdapter adapter = adapter();
        ADStrategy strategy = strategy("u1", subType);
        adapter.initializeSdk(activity.getApplication(), strategy);
        load(adapter, strategy);
        assertTrue(adapter.isInit());
        assertTrue(adapter.isReady(strategy));
        adapter.presentVideoAd(activity, null, strategy);
        runMainLooper();
        // Exactly these three calls are expected, in this order, and the close flag is false for
        // both subTypes.
        assertEquals(asList("adapterDidLoadAdSuccessAd m1", "adapterDidStartPlayingAd m1", "adapterDidCloseAd m1 false"), calls);
        return adapter.isReady(strategy);
    }

    @Test
    public void videoInterstitialLoadsShowsAndCloses() {
        assertFalse(readyAfterShow("1"));
    }

    @Test
    public void otherSubTypesTakeTheImageInterstitial() {
        // Only the image loader still counts a shown ad as ready.
        assertTrue(readyAfterShow("2"));
    }

    @Test
    public void loadFailsWithoutUnitIdSubTypeOrInit() {
        MintegralInterstitialAdapter adapter = adapter();
        adapter.initializeSdk(activity.getApplication(), strategy("u1", "1"));
        // An empty unitId fails first, with the placement-id-empty message.
        load(adapter, strategy("", "1"));
        // A null subType gives the failure that no ad type can be found.
        load(adapter, strategy("u1", null));
        // A fresh adapter that was never passed through initializeSdk must fail with the third
        // message.
        load(adapter(), strategy("u1", "1"));
        // Every load failure is reported with error code 0 followed by its message.
        assertEquals(asList("adapterDidFailToLoadAd m1 0 " + WindAdError.ERROR_SIGMOB_PLACEMENTID_EMPTY.getMessage(),
                "adapterDidFailToLoadAd m1 0 can not get mtg adType",
                "adapterDidFailToLoadAd m1 0 MTG SDK not initialized"), calls);
    }

    @Test
    public void presentBeforeLoadFailsToPlay() {
        adapter().presentVideoAd(activity, null, strategy("u1", "1"));
        // Presenting with nothing loaded reports a single play failure and no other connector
        // call.
        assertEquals(asList("adapterDidFailToPlayingAd m1 0 成功加载广告后再进行广告展示！"), calls);
    }
}
