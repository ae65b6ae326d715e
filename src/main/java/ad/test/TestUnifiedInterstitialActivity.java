/*
 * Demonstrates a Vivo unified interstitial ad in both image and video form, driven by four
 * buttons. initAdParams builds one AdParams per form, and onClick sends each button to a load or
 * show method. Each load method creates a fresh UnifiedVivoInterstitialAd in the single
 * vivoInterstitialAd field, so the most recent load of either form wins. A load must come before
 * the matching show. SDK progress arrives through the two listener fields, which log each event
 * and pass its name to showTip.
 */
package ad.test;

import ad.BaseActivity;

import android.util.Log;
import android.view.View;

import com.kzgame.dino.ylh.R;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

/**
 * 插屏广告使用
 */
public class TestUnifiedInterstitialActivity extends BaseActivity {

    private static final String TAG = "TestUnifiedInterstitialActivity";
    /**
     * Both are built once in initAdParams. They carry the same position ID and back URL, but are
     * kept as separate objects so each form can be configured on its own.
     */
    private AdParams videoAdParams, imageAdParams;
    /**
     * Holds whichever ad was loaded last, image or video, and stays null until the first load
     * button is pressed.
     */
    private UnifiedVivoInterstitialAd vivoInterstitialAd;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_unified_interstitial;
    }

    @Override
    protected void initView() {
        // The activity itself is the click listener, so all four buttons end up in onClick.
        findViewById(R.id.btn_load_img).setOnClickListener(this);
        findViewById(R.id.btn_show_img).setOnClickListener(this);
        findViewById(R.id.btn_load_video).setOnClickListener(this);
        findViewById(R.id.btn_show_video).setOnClickListener(this);
    }

    @Override
    protected void initAdParams() {
        AdParams.Builder videoBuilder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        videoBuilder.setBackUrlInfo(new BackUrlInfo( "vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        videoAdParams = videoBuilder.build();

        AdParams.Builder imgBuilder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
        imgBuilder.setBackUrlInfo(new BackUrlInfo( "vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        imageAdParams = imgBuilder.build();
    }

    /**
     * 加载图片插屏广告
     */
    private void loadImgAd() {
        // Each load replaces the previous ad object, so an earlier ad that was loaded but not
        // shown is no longer reachable from this activity.
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, imageAdParams, interstitialAdListener);
        vivoInterstitialAd.loadAd();
    }

    /**
     * 显示图片插屏广告
     */
    private void showImgAd() {
        // This only guards against showing before any load has happened. It does not wait for
        // onAdReady, and the field may hold an ad created by loadVideoAd.
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
        }
    }

    /**
     * 加载视频插屏广告
     */
    private void loadVideoAd() {
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, videoAdParams, interstitialAdListener);
        // The media listener is attached before loadVideoAd so it is already in place when loading
        // begins.
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
    }

    /**
     * 显示视频插屏广告
     */
    private void showVideoAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showVideoAd(this);
        }
    }

    /**
     * Field initializers run when the activity is constructed, so this listener already exists
     * when a load method passes it to the SDK. The same listener serves both image and video ads.
     */
    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {

        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            showTip("onAdReady");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            showTip("onAdClose");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            showTip("onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            showTip("onAdClick");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            showTip("onAdFailed");
        }

    };

    private MediaListener mediaListener = new MediaListener() {

        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
            showTip("onVideoStart");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
            showTip("onVideoPlay");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
            showTip("onVideoPause");
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
            showTip("onVideoCompletion");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
            showTip("onVideoError");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
            showTip("onVideoCached");
        }

    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_load_img:
                loadImgAd();
                break;
            case R.id.btn_show_img:
                showImgAd();
                break;
            case R.id.btn_load_video:
                loadVideoAd();
                break;
            case R.id.btn_show_video:
                showVideoAd();
                break;

        }

    }
}
