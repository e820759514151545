/*
 * Runs both OneWay adapters through init, load and present with HostExample's recording connector
 * and compares the connector calls as strings. The rewarded test then reads the SDK object's
 * listener and fires a skipped finish and close by hand, to show that the completion flag follows
 * how the video ended. The last test covers a null activity and an empty placement id, and each
 * case is followed by a present that must fail as not ready.
 */
package com.sigmob.oneway;

import static com.quanovex.sigmob.HostExample.runMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quanovex.sigmob.HostExample;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.base.WindAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/** Both OneWay adapters driven as Sigmob's mediation layer drives them. */
@RunWith(RobolectricTestRunner.class)
public class OneWayAdaptersTest {
    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Inits adapter and loads placementId on activity, then presents it. */
    private void run(WindAdAdapter adapter, Activity activity, String placementId) {
        // Only appId is given, and the strategy's placement id is also the one that is loaded.
        ADStrategy strategy = new ADStrategy(placementId, Collections.singletonMap("appId", "a1"));
        adapter.initWithAdConnector(HostExample.connector(calls::add));
        // The SDK is always set up on the test's own activity's application, even when the
        // activity argument is null.
        adapter.initializeSdk(this.activity.getApplication(), strategy);
        adapter.loadAd(activity, null, new WindAdRequest(placementId, null, null), strategy);
        runMainLooper();
        adapter.presentVideoAd(activity, null, strategy);
        runMainLooper();
    }

    @Test
    public void rewardedAdapterClosesWithCompletionOnlyWhenTheVideoFinishedCompleted() {
        OneWayRewardVideoAdapter adapter = new OneWayRewardVideoAdapter();
        run(adapter, activity, "o1");
        // Reads owRewardedAd's listener field by reflection, so renaming either field breaks this
        // test.
        OWRewardedAdListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(adapter, "owRewardedAd"), "listener");
        listener.onAdFinish("o1", OnewayAdCloseType.SKIPPED, "");
        listener.onAdClose("o1", OnewayAdCloseType.SKIPPED);
        // The normal run closes with true; the skipped finish and close added by hand must then
        // add a close with false.
        assertEquals(asList("adapterDidLoadAdSuccessAd o1", "adapterDidStartPlayingAd o1", "adapterDidCloseAd o1 true",
                "adapterDidCloseAd o1 false"), calls);
    }

    @Test
    public void interstitialAdapterClosesWithoutCompletion() {
        run(new OneWayInterstitialAdapter(), activity, "o1");
        assertEquals(asList("adapterDidLoadAdSuccessAd o1", "adapterDidStartPlayingAd o1", "adapterDidCloseAd o1 false"), calls);
    }

    @Test
    public void loadFailsWithoutActivityOrOnSdkErrorAndPresentThenFailsToPlay() {
        String notReady = "adapterDidFailToPlayingAd o1 0 " + WindAdError.ERROR_SIGMOB_NOT_READY.getMessage();
        // A null activity fails the load at once, so the present that follows reports not ready.
        run(new OneWayRewardVideoAdapter(), null, "o1");
        run(new OneWayInterstitialAdapter(), activity, "");
        // The empty placement id appears as an empty field in each line, which gives the double
        // spaces; the SDK error code is the ordinal of INVALID_ARGUMENT.
        assertEquals(asList("adapterDidFailToLoadAd o1 0 OneWayRewardVideoAdapter loadAd need activity", notReady,
                "adapterDidFailToLoadAd  " + OnewaySdkError.INVALID_ARGUMENT.ordinal() + " INVALID_ARGUMENT for placement  codeId ",
                "adapterDidFailToPlayingAd  0 " + WindAdError.ERROR_SIGMOB_NOT_READY.getMessage()), calls);
    }
}
