// Stand-in for the uni-app host API, which the host app provides at run time.
package io.dcloud.feature.uniapp;

import android.app.Application;

/** A plug-in's application hook, which the host calls at start-up. */
public interface UniAppHookProxy {
    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
