// Stand-in, not part of any ad SDK: the working shared by the ad SDK stand-ins in stubs/
// (Sigmob, Mintegral, OneWay), which serve no real ads.
package standin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One ad: every callback is posted to the main Looper, never run inside the call that caused it.
 * A shown ad stays SHOW_MILLIS, as a plain view when an activity is given (a tap on it is a
 * click), then ends.
 */
public abstract class StandInAd<E> {
    public static final long SHOW_MILLIS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean stopped;
    /** Leaves the view up when the ad ends, for its owner to take down. */
    protected boolean keepView;

    /** Loads: fails with failure when it is not null, else the ad becomes ready. */
    protected void load(final E failure) {
        post(() -> {
            ready = failure == null;
            if (ready) {
                onLoaded();
            } else {
                onLoadFailed(failure);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ready ad in container, else over activity; reports notReady when not ready. */
    protected void show(final Activity activity, final ViewGroup container, final E notReady) {
        post(() -> {
            if (!ready) {
                onShowFailed(notReady);
                return;
            }
            ready = false;
            final ViewGroup parent = activity == null ? null
                    : container != null ? container : (ViewGroup) activity.findViewById(android.R.id.content);
            final TextView view = parent == null ? null : new TextView(activity);
            if (view != null) {
                view.setText("Ad");
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(0xFF1E5AA8);
                view.setGravity(Gravity.CENTER);
                view.setOnClickListener(v -> post(this::onClicked));
                parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            onShown();
            main.postDelayed(() -> {
                if (stopped) {
                    return;
                }
                if (view != null && !keepView) {
                    parent.removeView(view);
                }
                onEnded();
            }, SHOW_MILLIS);
        });
    }

    /** No callback runs after this. */
    protected void stop() {
        stopped = true;
    }

    private void post(final Runnable callback) {
        main.post(() -> {
            if (!stopped) {
                callback.run();
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(E error);

    protected abstract void onShown();

    protected abstract void onClicked();

    protected abstract void onEnded();

    protected abstract void onShowFailed(E error);
}
