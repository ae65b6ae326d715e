/*
 * Demonstrates a Vivo unified reward video ad. initAdParams builds the AdParams once. loadAd wraps
 * them in a new UnifiedVivoRewardVideoAd, attaches the media listener and starts loading, and
 * showAd plays the ad that was loaded last. This class overrides BaseActivity's loadAd and showAd
 * hooks rather than handling clicks itself. Every SDK event, including onRewardVerify, is only
 * logged and passed to showTip.
 */
package ad.test;

import ad.BaseActivity;

import android.util.Log;

import com.kzgame.dino.ylh.R;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

/**
 * 激励视频广告使用
 */
public class TestUnifiedRewardVideoActivity extends BaseActivity {

    private static final String TAG = "TestUnifiedRewardVideoActivity";

    /**
     * Replaced on every loadAd call and null until the first one, so showAd always acts on the
     * latest instance.
     */
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;

    private AdParams adParams;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_unified_reward_video;
    }

    @Override
    protected void initAdParams() {
        AdParams.Builder builder = new AdParams.Builder("YOUR_REWARD_VIDEO_POSITION_ID");
        builder.setBackUrlInfo(new BackUrlInfo( "vivobrowser://browser.vivo.com", "testabcdteststststststtsst"));
        adParams = builder.build();
    }

    @Override
    protected void loadAd() {
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, adParams, rewardVideoAdListener);
        // Attached before loadAd so the media listener is in place when loading begins.
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    @Override
    protected void showAd() {
        // This skips showing only when loadAd has never run. It does not check that onAdReady has
        // fired.
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(this);
        }
    }

    /**
     * Created along with the activity, so it exists before loadAd hands it to the SDK.
     */
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {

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

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            showTip("onRewardVerify");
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
}
