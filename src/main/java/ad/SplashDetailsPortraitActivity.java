/*
 * Shows a portrait splash ad and finishes when the ad is skipped, times out or fails, or when the
 * activity resumes after a pause. initView builds the params and starts the load instead of
 * finding views. When the ad is ready, handlerBidding compares its price with otherAdPrice. On a
 * win it reports the win and makes the ad view the content; on a loss it reports the loss. The
 * back key is ignored, so these events are how the screen closes.
 */
package ad;

import android.util.Log;
import android.view.View;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * 开屏广告(个性化竖屏广告示例)
 */
public class SplashDetailsPortraitActivity extends BaseActivity {
    private static final String TAG = SplashDetailsPortraitActivity.class.getSimpleName();
    private AdParams adParams;
    /**
     * Set on the first pause, so the next onResume finishes the screen; returning from a clicked
     * ad therefore closes the splash.
     */
    private boolean isForceMain = false;
    private View adView = null;
    private UnifiedVivoSplashAd splashAd = null;

    //竞价底价
    private int otherAdPrice = 0;


    @Override
    protected void initView() {
        Log.d("视频", "SplashDetailsPortraitActivity.initView");
        // This replaces the base initView, so no buttons are looked up. The params must be built
        // before the ad object, because the ad is created with them.
        initPortraitParams();
        splashAd = new UnifiedVivoSplashAd(this, splashAdListener, adParams);
        splashAd.loadAd();
    }

    /**
     * 开屏广告初始化参数（竖屏）
     */
    private void initPortraitParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_SPLASH_POSITION_ID");
        builder.setFetchTimeout(5000);
        builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com?i=12", "test"));
        builder.setSplashOrientation(1);
        adParams = builder.build();
        Log.d("视频", "SplashDetailsPortraitActivity.initPortraitParams complete");
    }

    @Override
    protected void initAdParams() {
    }

    @Override
    protected int getLayoutRes() {
        // Zero layout makes BaseActivity skip setContentView; the ad's view from onAdReady becomes
        // the content when the bid wins.
        return 0;
    }

    private UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        /**
         * 广告曝光时回调
         */
        @Override
        public void onAdShow() {
            Log.d("视频", "SplashDetailsPortraitActivity.splashAdListener.onAdShow");
        }

        /**
         * 广告点击之后回调
         */
        @Override
        public void onAdClick() {
            Log.d("视频", "SplashDetailsPortraitActivity.splashAdListener.onAdClick");
        }

        /**
         * 广告被关闭的回调
         */
        @Override
        public void onAdSkip() {
            Log.d("视频", "SplashDetailsPortraitActivity.splashAdListener.onAdSkip");
            // Finishing is the exit for skip, time-over and failure alike; onAdFailed logs the
            // error text first.
            finish();
        }

        /**
         * 广告被自动关闭（时间到了）的回调
         */
        @Override
        public void onAdTimeOver() {
            Log.d("视频", "SplashDetailsPortraitActivity.splashAdListener.onAdTimeOver");
            finish();
        }

        /**
         * 请求广告失败时回调
         *
         * @param error The info of the error.
         */
        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d("视频", "SplashDetailsPortraitActivity.splashAdListener.onAdFailed");
            Log.d("视频Error", error.toString());
            finish();
        }

        /**
         * 广告拉取成功时回调
         */
        @Override
        public void onAdReady(View view) {
            Log.d("视频", "SplashDetailsPortraitActivity.splashAdListener.onAdReady");
            // Kept so handlerBidding can set it as the content after a win.
            adView = view;
            handlerBidding();
        }

        private void handlerBidding() {
            if (splashAd != null) {
                Log.d("视频", "SplashDetailsPortraitActivity.splashAdListener.handlerBidding");
                Log.d("视频", "AD.price:" + splashAd.getPrice() + " AD.prePrice:" + otherAdPrice);
                // A tie counts as a win: equal prices go the ad's way.
                if (splashAd.getPrice() >= otherAdPrice) {
                    // The charge is one above the floor, capped at the ad's own price. With
                    // otherAdPrice 0 and a price of 50, maxPrice is 1 and 1 is sent. With a price
                    // of 0, maxPrice 1 exceeds it and 0 is sent.
                    int maxPrice = otherAdPrice + 1;
                    int targetPrice = (maxPrice > splashAd.getPrice()) ? splashAd.getPrice() : maxPrice;
                    splashAd.sendWinNotification(targetPrice);
                    setContentView(adView);
                } else {

                    //NOTE: 竞胜失败
                    splashAd.sendLossNotification(1, otherAdPrice);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("视频", "SplashDetailsPortraitActivity.onResume");
        if (isForceMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("视频", "SplashDetailsPortraitActivity.onPause");
        isForceMain = true;
    }

    @Override
    public void onBackPressed() {
        // 不响应返回键
    }

    /**
     * Returns by finishing, so whatever started this activity shows again.
     */
    private void goToMainActivity() {
        Log.d("视频", "SplashDetailsPortraitActivity.goToMainActivity");
        finish();
    }
}
