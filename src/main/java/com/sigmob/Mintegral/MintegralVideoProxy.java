/*
 * A single static instance holds the flag that adapters read through isInit. The first adapter to
 * call initializeSdk passes its strategy's keys to MIntegralSDK.init, and later calls return at
 * once after a successful init.
 */
package com.sigmob.Mintegral;

import android.content.Context;

import com.mintegral.msdk.MIntegralSDK;
import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdConnector;

import java.util.Map;

/**
 * Initializes the Mintegral SDK once for all Mintegral adapters, with the "appId" and "appKey"
 * options of the strategy.
 */
public class MintegralVideoProxy {

    private static final MintegralVideoProxy instance = new MintegralVideoProxy();

    private boolean isInit;

    public static MintegralVideoProxy getInstance() {
        return instance;
    }

    public void initializeSdk(Context context, ADStrategy adStrategy, WindAdConnector connector, WindAdAdapter adapter) {
        // Only a true result from init sets the flag, so after a failed init the next adapter's
        // call tries again.
        if (isInit) {
            return;
        }
        Map<String, Object> options = adStrategy.getOptions();
        // Both options are cast to String, so a value of another type throws ClassCastException
        // here, and a missing key reaches init as null.
        isInit = MIntegralSDK.init(context, (String) options.get("appId"), (String) options.get("appKey"));
        SigmobLog.i(adapter.getClass().getSimpleName() + " init mtg " + isInit);
    }

    public boolean isInit() {
        return isInit;
    }
}
