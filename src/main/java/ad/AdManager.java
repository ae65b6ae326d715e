/*
 * Implements IAdManager as one shared instance on top of the ad SDK. init builds a config whose
 * privacy hooks all follow a single permission flag, starts the SDK, and reports the result to the
 * listener. Reward video and interstitial calls pass straight to the static UnifiedRewardVideo and
 * UnifiedInterstitialAD helpers. The splash ad is offered as an Intent that opens
 * SplashDetailsPortraitActivity.
 */
package ad;

import android.app.Application;
import android.content.Intent;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

import demo.MainActivity;
import demo.PackUtil;

/**
 * 广告SDK实现
 */
public class AdManager implements IAdManager {
    /**
     * The controller callbacks read the flag through this field, so the flag they see is the one
     * set when init runs on this instance.
     */
    public static AdManager me = new AdManager();

    /**
     * True only when PackUtil reported no lacking permissions at the last init; false before init.
     */
    public boolean haveApplicationAuthPermission = false;

    @Override
    public void init(Application application, final IAdManagerInitListener listener) {
        // Checked once per init, so a permission granted later is not seen until init runs again.
        haveApplicationAuthPermission = PackUtil.getLackedPermission(application).size() == 0;
        // Every can-use question gets the same flag, and IMEI and location return null, so the app
        // supplies neither value itself.
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId("YOUR_MEDIA_ID")

                .setDebug(false)
                // 自定义配置
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return me.haveApplicationAuthPermission;
                    }
                    @Override
                    public String getImei() {
                        return null;
                    }
                    @Override
                    public boolean isCanUseLocation() {
                        return me.haveApplicationAuthPermission;
                    }
                    @Override
                    public VLocation getLocation() {
                        return null;
                    }
                    @Override
                    public boolean isCanUseWifiState() {
                        return me.haveApplicationAuthPermission;
                    }
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return me.haveApplicationAuthPermission;
                    }
                })

                .build();
        // A null listener would make either callback throw before the result is logged.
        VivoAdManager.getInstance().init(application, adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                listener.onInitOver(true);
                VOpenLog.d("SDKInit", "suceess");
            }

            @Override
            public void failed(VivoAdError error) {
                listener.onInitOver(false);
                VOpenLog.e("SDKInit", "failed: " + error.toString());
            }
        });
    }






    /**
     * 激励视频广告
     */
    @Override
    public void loadRewardVideo(String id) {
        // Static helpers mean every caller shares one reward-video cache and its flags.
        UnifiedRewardVideo.loadAd(id);
    }

    @Override
    public void showRewardVideo() {
        UnifiedRewardVideo.showRewardAd();
    }







    /**
     * 插屏广告
     */
    @Override
    public void loadInterstitial(String id) {
        UnifiedInterstitialAD.loadAd(id);
    }

    @Override
    public void showInterstitial() {
        UnifiedInterstitialAD.showAD();
    }






    /**
     * 开屏广告
     */
    @Override
    public Intent createSplashIntent() {
        // Built against MainActivity.me, so that activity must already exist; the caller starts
        // the Intent.
        return new Intent(MainActivity.me, SplashDetailsPortraitActivity.class);
    }
}
