/*
 * Contract for the ad layer: SDK init, load/show pairs for reward and interstitial ads, and a
 * splash Intent.
 */
package ad;

import android.app.Application;
import android.content.Intent;

public interface IAdManager {
    void init(Application application, IAdManagerInitListener listener);


    void loadRewardVideo(String adId);
    void showRewardVideo();

    void loadInterstitial(String adId);
    void showInterstitial();

    Intent createSplashIntent();

}
