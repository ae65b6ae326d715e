// Stand-in for the vivo ad SDK: a banner view that reports show on attach, silent after destroy.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdSupport;

public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed = false;

    /**
     * This stub ignores params, so any position id gives the same local "AD" view; the vivo SDK
     * loads the ad for the position they name.
     */
    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        if (AdSupport.failedOffline(activity, listener::onAdFailed)) {
            return;
        }
        post(() -> {
            View view = AdSupport.newAdView(activity, () -> post(listener::onAdClick));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    post(listener::onAdShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdReady(view);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * Posts to the main thread; nothing is delivered once the banner is destroyed.
     */
    private void post(final Runnable r) {
        if (destroyed) {
            return;
        }
        AdSupport.post(() -> {
            if (!destroyed) {
                r.run();
            }
        });
    }
}
