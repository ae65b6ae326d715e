// Stand-in for the vivo ad SDK: an image or video interstitial that loads when online.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdSupport;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity activity;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean loaded = false;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(false);
    }

    public void loadVideoAd() {
        load(true);
    }

    public void showAd() {
        show(false);
    }

    /**
     * Here the activity argument is ignored and nothing appears on screen: unlike the vivo SDK,
     * show, video playback and close all fire at once in one posted task.
     */
    public void showVideoAd(Activity activity) {
        show(true);
    }

    private void load(final boolean video) {
        if (AdSupport.failedOffline(activity, listener::onAdFailed)) {
            return;
        }
        AdSupport.post(() -> {
            loaded = true;
            listener.onAdReady();
            if (video && mediaListener != null) {
                mediaListener.onVideoCached();
            }
        });
    }

    private void show(final boolean video) {
        AdSupport.post(() -> {
            if (!loaded) {
                listener.onAdFailed(new VivoAdError(403, "ad not loaded"));
                return;
            }
            listener.onAdShow();
            if (video && mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoPlay();
                mediaListener.onVideoCompletion();
            }
            listener.onAdClose();
        });
    }
}
