/*
 * A single static instance holds the flag that adapters read through isInit. The first adapter to
 * call initializeSdk configures the SDK, and later calls return at once once configure has
 * returned true.
 */
package com.sigmob.oneway;

import android.content.Context;

import com.sigmob.logger.SigmobLog;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdConnector;

import mobi.oneway.export.OnewaySdk;

/**
 * Configures the OneWay SDK once for all OneWay adapters, with the "appId" option of the strategy.
 */
public class OneWayAdapterProxy {

    private static final OneWayAdapterProxy instance = new OneWayAdapterProxy();

    private boolean isInit;

    public static OneWayAdapterProxy getInstance() {
        return instance;
    }

    public void initializeSdk(Context context, ADStrategy adStrategy, WindAdConnector connector, WindAdAdapter adapter) {
        // Only a successful configure sets the flag, so after a false result the next call
        // configures again.
        if (isInit) {
            return;
        }
        // The appId option is cast to String, so a value of another type throws
        // ClassCastException, while a missing key passes null.
        isInit = OnewaySdk.configure(context, (String) adStrategy.getOptions().get("appId"));
        SigmobLog.i(adapter.getClass().getSimpleName() + " init OneWay " + isInit);
    }

    public boolean isInit() {
        return isInit;
    }
}
