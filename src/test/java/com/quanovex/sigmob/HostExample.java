package com.quanovex.sigmob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.g.gysdk.auth.request.Carrier;
import com.g.gysdk.auth.request.TokenRequest;
import com.sigmob.sdk.common.models.ADStrategy;
import com.sigmob.windad.WindAdAdapterError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.base.WindAdAdapter;
import com.sigmob.windad.base.WindAdConnector;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import java.util.function.Consumer;

/**
 * The host's part, and no more, under Robolectric:
 * mvn -q test -Dtest=HostExample -Dcall=NAME -Doptions='JSON'. NAME is a JS method of sigmobModule
 * (uni-app's part), a WindAdAdapter class (the mediation layer's part) or "token" (the login flow's
 * part). Every message or connector call is printed on a line of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // With no -Dcall, NAME is empty. That falls through to callJs, which fails because no
        // method has that name.
        String call = System.getProperty("call", "");
        JSONObject options = JSON.parseObject(System.getProperty("options", "{}"));
        // The application's setup runs first, as Android runs it before any page; among other
        // things it installs CrashHandler.
        new App().onCreate(RuntimeEnvironment.getApplication());
        // A class name holds a dot and a Java method name never can, so the dot tells the
        // mediation path from the JS one.
        if (call.equals("token")) {
            // Without a carrier, null is passed and baseInfo is left out of the JSON. A missing
            // operatorType reads as 0 through getIntValue.
            Object carrier = options.get("carrier");
            System.out.println(TokenRequest.create(options.getString("gyuid"),
                    carrier == null ? null : new Carrier(Collections.singletonMap("carrier", carrier)),
                    options.getIntValue("operatorType"), options.getString("token"),
                    options.getString("accessCode"), options.getString("phone")).toJson());
        } else if (call.contains(".")) {
            mediate(call, options);
        } else {
            callJs(call, options);
        }
    }

    /** uni-app's part: calls the module's JS method on a page of a host activity. */
    private static void callJs(String method, JSONObject options) throws Exception {
        // setup() takes the host through create, start and resume, so the module sees a running
        // page.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        sigmobModule module = new sigmobModule();
        module.mWXSDKInstance = new WXSDKInstance(host.get());
        // Only public methods taking exactly (JSONObject, JSCallback) are found; any other NAME
        // throws NoSuchMethodException.
        Method jsMethod = sigmobModule.class.getMethod(method, JSONObject.class, JSCallback.class);
        // Limits callJs to what uni-app itself could call on the module.
        if (!jsMethod.isAnnotationPresent(JSMethod.class)) {
            throw new IllegalArgumentException(method + " is not a JS method");
        }
        // Each message the module sends is printed as it arrives.
        jsMethod.invoke(module, options, (JSCallback) System.out::println);
        // Robolectric only records a started activity, so a splash screen the module starts has to
        // be launched here by hand.
        launchStarted(host.get());
        runMainLooper();
        // The host is destroyed before the module hears of it, the order in which a real page goes
        // away.
        host.destroy();
        module.onActivityDestroy();
    }

    /** Android's part: launches the activity that from started last, if any. */
    static ActivityController<? extends Activity> launchStarted(Activity from) throws ClassNotFoundException {
        // This takes the recorded intent off the queue; when nothing was started, it gives null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The intent must name its component class, because its class is loaded by that name.
        return intent == null ? null : Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** The mediation layer's part: drives the adapter named adapterClass on options. */
    private static void mediate(String adapterClass, JSONObject options) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter class needs a public no-argument constructor.
        WindAdAdapter adapter = (WindAdAdapter) Class.forName(adapterClass).newInstance();
        adapter.initWithAdConnector(connector(System.out::println));
        // placementId is taken out, so it becomes the strategy's placement id and the rest are the
        // network's own options.
        String placementId = (String) options.remove("placementId");
        ADStrategy strategy = new ADStrategy(placementId, options);
        adapter.initializeSdk(activity.getApplication(), strategy);
        adapter.loadAd(activity, null, new WindAdRequest(placementId, null, null), strategy);
        runMainLooper();
        // Printed between load and present, so the output shows whether the load took.
        System.out.println("isReady " + adapter.isReady(strategy));
        adapter.presentVideoAd(activity, null, strategy);
        runMainLooper();
    }

    /** A connector that hands each call to out as "method placementId [error code and message | flag]". */
    public static WindAdConnector connector(Consumer<String> out) {
        // Returning null fits only void methods. A connector method returning a primitive would
        // throw NullPointerException here.
        return (WindAdConnector) Proxy.newProxyInstance(WindAdConnector.class.getClassLoader(),
                new Class<?>[]{WindAdConnector.class}, (proxy, method, args) -> {
                    StringBuilder line = new StringBuilder(method.getName())
                            .append(' ').append(((ADStrategy) args[1]).getPlacement_id());
                    // For example, "adapterDidFailToLoadAd m1 0 MTG SDK not initialized", or with
                    // a flag, "adapterDidCloseAd m1 false".
                    if (args.length > 2 && args[2] instanceof WindAdAdapterError) {
                        WindAdAdapterError error = (WindAdAdapterError) args[2];
                        line.append(' ').append(error.getErrorCode()).append(' ').append(error.getMessage());
                    } else if (args.length > 2) {
                        line.append(' ').append(args[2]);
                    }
                    out.accept(line.toString());
                    return null;
                });
    }

    /** Runs the main Looper past the length of a shown ad. */
    public static void runMainLooper() {
        // Moves the main looper's clock on by 10 seconds and runs every task due by then. An ad
        // lasting longer would not have ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}
