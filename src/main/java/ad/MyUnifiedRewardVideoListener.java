/*
 * Holds the callbacks for one reward video; UnifiedRewardVideo.loadAd creates one listener per ad
 * and hands it that ad through setAd. Load results clear the shared loading flag and report to the
 * game through JSBridge. Show, close and reward events update the shared showing flag and send
 * timings measured from the show. The inshow flag decides whether a failure counts as a load
 * failure or a playback failure.
 */
package ad;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import demo.JSBridge;
import demo.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MyUnifiedRewardVideoListener {
    private static final String TAG = MyUnifiedRewardVideoListener.class.getSimpleName();

    /**
     * Set when onAdShow fires; after that, onAdFailed is reported as a playback error, not a load
     * error.
     */
    private boolean inshow = false;
    /**
     * Keeps the reward report to one per ad, even if verify fires more than once.
     */
    private boolean adSuccess = false;
    /**
     * The ad this listener belongs to, recorded as played when it closes and dropped when its
     * load fails.
     */
    private UnifiedVivoRewardVideoAd ad;
    public void setAd(UnifiedVivoRewardVideoAd ad){
        this.ad = ad;
    }



    public UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            UnifiedRewardVideo.adLoading = false;

            JSBridge.postRewardLoad(true);
            JSBridge.error2game("rewardVideo:load cached");
            if (null != UnifiedRewardVideo.timer) {
                UnifiedRewardVideo.timer.cancel();
            }

            UnifiedRewardVideo.timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    MainActivity.me.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnifiedRewardVideo.loadAd(UnifiedRewardVideo.defaultId);

                        }
                    });
                }
            };
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            if (!inshow){
                UnifiedRewardVideo.adLoading = false;
                // Dropping the failed ad from the shared cache keeps getRewardAD from returning
                // it.
                UnifiedRewardVideo.rewardVideoAds.remove(ad);
                JSBridge.postRewardLoad(false);
            } else {
                UnifiedRewardVideo.adShowing = false;
                JSBridge.videoShowCallback(0,"error");
            }
        }

        @Override
        public void onAdClick() {
            JSBridge.clickRewardCallback();
        }

        @Override
        public void onAdShow() {
            UnifiedRewardVideo.adShowing = true;
            inshow = true;
            // Start of the elapsed milliseconds sent on reward and close; a close 30000 ms after
            // show sends "30000".
            UnifiedRewardVideo.startTime = System.currentTimeMillis();
        }

        @Override
        public void onAdClose() {
            UnifiedRewardVideo.adShowing = false;
            // clearRewardAd runs before this ad is marked, so if it is first in the list it stays
            // until a later clear; getRewardAD still skips it once it is marked.
            JSBridge.videoShowCallback(1,""+(System.currentTimeMillis() - UnifiedRewardVideo.startTime));
            UnifiedRewardVideo.clearRewardAd();
            UnifiedRewardVideo.markRewardAdPlayed(ad);
        }

        @Override
        public void onRewardVerify() {
            if (!adSuccess){
                adSuccess = true;
                JSBridge.videoShowCallback(2,""+(System.currentTimeMillis() - UnifiedRewardVideo.startTime));
            }
        }
    };

    public MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoPlay() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoCompletion() {
        }

        @Override
        public void onVideoError(VivoAdError adError) {
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoCached() {
        }
    };

}
