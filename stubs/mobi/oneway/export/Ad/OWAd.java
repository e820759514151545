// Stand-in for OneWay's ad SDK, which is not served: a placeholder ad, no real one.
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.text.TextUtils;

import mobi.oneway.export.OnewaySdk;
import mobi.oneway.export.AdListener.OWAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;
import standin.StandInAd;

/** An ad for one placement; it is watched to its end, and may be shown once per load. */
public class OWAd extends StandInAd<OnewaySdkError> {
    private final String placementId;
    private final OWAdListener listener;

    OWAd(Activity activity, String placementId, OWAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        load(!OnewaySdk.isConfigured() ? OnewaySdkError.NOT_CONFIGURED
                : TextUtils.isEmpty(placementId) ? OnewaySdkError.INVALID_ARGUMENT : null);
    }

    public void show(Activity activity) {
        // This stub ignores activity and puts up no view, only callbacks; OneWay's SDK shows the
        // ad.
        show(null, null, OnewaySdkError.SHOW_ERROR);
    }

    /** Releases the ad: no callback follows. */
    public void destory() {
        stop();
    }

    @Override
    protected void onLoaded() {
        listener.onAdReady();
    }

    @Override
    protected void onLoadFailed(OnewaySdkError error) {
        listener.onSdkError(error, error + " for placement " + placementId);
    }

    @Override
    protected void onShown() {
        listener.onAdShow(placementId);
    }

    @Override
    protected void onClicked() {
        listener.onAdClick(placementId);
    }

    @Override
    protected void onEnded() {
        listener.onAdFinish(placementId, OnewayAdCloseType.COMPLETED, "");
        listener.onAdClose(placementId, OnewayAdCloseType.COMPLETED);
    }

    @Override
    protected void onShowFailed(OnewaySdkError error) {
        onLoadFailed(error);
    }
}
