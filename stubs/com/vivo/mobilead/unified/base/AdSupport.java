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
     * True when the context's ConnectivityManager reports a connected active network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static VivoAdError noNetworkError() {
        return new VivoAdError(402, "no network");
    }

    /**
     * A plain "AD" label: white bold text centred on a dark blue background; a click runs onClick.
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
