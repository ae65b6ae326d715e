// Stand-in for the vivo ad SDK: shared helpers for main-thread callbacks, the online check and the ad view.
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.function.Consumer;

public final class AdSupport {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdSupport() {
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        MAIN.postDelayed(r, delayMillis);
    }

    /**
     * As a real ad load needs a network: when the context's ConnectivityManager reports no
     * connected active network, posts the no-network failure and returns true.
     */
    public static boolean failedOffline(Context context, final Consumer<VivoAdError> onAdFailed) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return false;
        }
        final VivoAdError error = new VivoAdError(402, "no network");
        post(() -> onAdFailed.accept(error));
        return true;
    }

    /**
     * A plain "AD" label: white text centred on a dark blue background; a click runs onClick.
     */
    public static TextView newAdView(Context context, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        return view;
    }
}
