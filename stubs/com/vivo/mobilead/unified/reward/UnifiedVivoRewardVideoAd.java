// Stand-in for the vivo ad SDK: a reward video that loads when online and plays through once.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdSupport;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final Activity activity;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean loaded = false;
    private boolean shown = false;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        if (AdSupport.failedOffline(activity, listener::onAdFailed)) {
            return;
        }
        AdSupport.post(() -> {
            loaded = true;
            listener.onAdReady();
            if (mediaListener != null) {
                mediaListener.onVideoCached();
            }
        });
    }

    public void showAd(Activity activity) {
        // Unlike the vivo SDK, which plays a real video first, this stub runs show, playback,
        // reward and close at once in one main-thread task.
        AdSupport.post(() -> {
            // An ad plays only once, and only after it has loaded.
            if (!loaded || shown) {
                listener.onAdFailed(new VivoAdError(403, shown ? "ad already shown" : "ad not loaded"));
                return;
            }
            shown = true;
            listener.onAdShow();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoPlay();
                mediaListener.onVideoCompletion();
            }
            listener.onRewardVerify();
            listener.onAdClose();
        });
    }
}
