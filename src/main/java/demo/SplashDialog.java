/*
 * A full-screen loading dialog that can't be cancelled, with colours the caller sets, a percent
 * label and tips that rotate every three seconds. setTips restarts the rotation at the first tip,
 * and dismissSplash stops it before closing.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kzgame.dino.ylh.R;

/**
 * The loading screen over MainActivity until the game hides it: a background, one tip at a time
 * in turn, and the loading percent.
 */
public class SplashDialog extends Dialog {
    private static final long TIP_INTERVAL = 3000;

    private final View mRoot;
    private final TextView mTips;
    private final TextView mPercent;
    /**
     * Bound to the main looper, so each rescheduled tip update runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] mTipList = new String[0];
    private int mTipIndex = 0;

    /**
     * Shows the current tip, advances the index with wrap-around and reschedules itself; with two
     * tips the index goes 0, 1, 0, so the text alternates.
     */
    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            mTips.setText(mTipList[mTipIndex]);
            mTipIndex = (mTipIndex + 1) % mTipList.length;
            mHandler.postDelayed(this, TIP_INTERVAL);
        }
    };

    public SplashDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.dialog_splash);
        setCancelable(false);
        mRoot = findViewById(R.id.splash_root);
        mTips = findViewById(R.id.tv_tips);
        mPercent = findViewById(R.id.tv_percent);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setFontColor(int color) {
        mTips.setTextColor(color);
        mPercent.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
    }

    public void setTips(String[] tips) {
        // Removing the pending callback first keeps two rotations from running at once when tips
        // are set again.
        mHandler.removeCallbacks(mNextTip);
        mTipList = tips;
        mTipIndex = 0;
        // An empty array starts no rotation, which also keeps the modulo in mNextTip from dividing
        // by zero.
        if (tips.length > 0) mNextTip.run();
    }

    public void setPercent(int percent) {
        mPercent.setText(percent + "%");
    }

    public void showTextInfo(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        mTips.setVisibility(visibility);
        mPercent.setVisibility(visibility);
    }
}
