// Stand-in for Sigmob's ad SDK, which is not served: what the mediation layer calls on an adapter.
package com.sigmob.windad.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdRequest;

public abstract class WindAdAdapter {
    public abstract void initWithAdConnector(WindAdConnector connector);

    public abstract void initializeSdk(Context context, ADStrategy adStrategy);

    public abstract void loadAd(Activity activity, ViewGroup container, WindAdRequest request, ADStrategy adStrategy);

    public abstract boolean isReady(ADStrategy adStrategy);

    public abstract void presentVideoAd(Activity activity, ViewGroup container, ADStrategy adStrategy);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void reset();

    public abstract boolean isInit();

    public abstract int getAdapterVersion();
}
