// Stand-in for the vivo ad SDK: a bidding splash ad, shown once it wins and the app has put its view on screen.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdSupport;

public class UnifiedVivoSplashAd {
    private static final String TAG = "VivoSplashAd";
    /**
     * This stand-in's bid for every splash ad.
     */
    private static final int PRICE = 50;
    /**
     * How long the splash stays up before onAdTimeOver.
     */
    private static final long DISPLAY_MILLIS = 5000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private View adView;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        if (AdSupport.failedOffline(activity, listener::onAdFailed)) {
            return;
        }
        AdSupport.post(() -> {
            adView = AdSupport.newAdView(activity, listener::onAdClick);
            listener.onAdReady(adView);
        });
    }

    public int getPrice() {
        return PRICE;
    }

    public void sendWinNotification(int price) {
        Log.d(TAG, "win " + price);
        AdSupport.post(() -> {
            if (adView == null || adView.getParent() == null) {
                return;
            }
            listener.onAdShow();
            AdSupport.postDelayed(listener::onAdTimeOver, DISPLAY_MILLIS);
        });
    }

    public void sendLossNotification(int reason, int price) {
        Log.d(TAG, "loss " + reason + " " + price);
    }
}
