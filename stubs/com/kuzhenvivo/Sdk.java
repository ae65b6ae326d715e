// Stand-in for the channel platform SDK: init, exit and the activity lifecycle hooks.
package com.kuzhenvivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kuzhenvivo.notifier.ExitNotifier;
import com.kuzhenvivo.notifier.InitNotifier;

public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    private Sdk() {
    }

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** Init always succeeds here; a test plays an init failure through Platform's InitNotifier. */
    public void init(Activity activity, String productId, String productKey) {
        final InitNotifier notifier = Platform.getInstance().getInitNotifier();
        if (notifier != null) {
            new Handler(Looper.getMainLooper()).post(notifier::onSuccess);
        }
    }

    public void exit(Activity activity) {
        final ExitNotifier notifier = Platform.getInstance().getExitNotifier();
        if (notifier != null) {
            new Handler(Looper.getMainLooper()).post(notifier::onSuccess);
        }
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
