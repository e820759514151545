/*
 * Hooks into the uni-app application start. On main-process creation it sets up the CrashHandler
 * singleton with the application; sub-process creation does nothing.
 */
package com.quanovex.sigmob;

import android.app.Application;
import android.util.Log;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class App implements UniAppHookProxy {
	@Override
	public void onCreate(Application application) {
		Log.e("CrashHandler","======");
		CrashHandler.getInstance().init(application);
	}

	@Override
	public void onSubProcessCreate(Application application) {

	}
}
