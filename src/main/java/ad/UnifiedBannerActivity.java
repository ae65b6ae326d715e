/*
 * Demo screen for a banner ad. initAdParams builds params with a 30-second refresh. The load
 * button creates a fresh banner each time, and the show button puts the latest ready view into the
 * container. Each listener event is logged and shown as a toast.
 */
package ad;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.kzgame.dino.ylh.R;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedBannerActivity extends BaseActivity {
    private static final String TAG = UnifiedBannerActivity.class.getSimpleName();

    private FrameLayout flContainer;

    private UnifiedVivoBannerAd vivoBannerAd;

    private View adView;

    private AdParams adParams;

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView wires the buttons; fl_container must be in the layout, or
        // showAd fails on a null container.
        flContainer = findViewById(R.id.fl_container);
    }


    @Override
    protected void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_BANNER_POSITION_ID");
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    @Override
    protected void loadAd() {
        // The previous banner is destroyed before being replaced, so only one banner is live at a
        // time.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(this, adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    @Override
    protected void showAd() {
        // Clearing first stops repeated show presses from stacking views; before any onAdReady the
        // container is left empty.
        flContainer.removeAllViews();
        if (adView != null) {
            flContainer.addView(adView);
        }
    }

    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            UnifiedBannerActivity.this.showTip("onAdReady");
            // Stored but not shown; the show button places it.
            adView = view;
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            UnifiedBannerActivity.this.showTip("onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            UnifiedBannerActivity.this.showTip("onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            UnifiedBannerActivity.this.showTip("onAdClose");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(TAG, "onAdFailed");
            UnifiedBannerActivity.this.showTip("onAdFailed");
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_unified_banner;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen destroys the banner, so its refreshes stop reaching this activity.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
    }
}
