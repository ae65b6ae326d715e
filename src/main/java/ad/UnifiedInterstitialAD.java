/*
 * Loads and shows one interstitial video at a time through a lazily created singleton. loadAd
 * builds a new SDK ad from the cached params and the singleton's listeners, and stores it as the
 * current ad, replacing any earlier one. showAD shows that ad on MainActivity.me's UI thread.
 * Load, show and failure results go to the game through JSBridge. Closing an ad starts loading the
 * next one with defaultId.
 */
package ad;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import demo.JSBridge;
import demo.MainActivity;

public class UnifiedInterstitialAD {
    private static String defaultId;
    private static UnifiedInterstitialAD instance;
    private static final String TAG = UnifiedInterstitialAD.class.getSimpleName();
    /**
     * Built once on first use and reused by every later call whatever id it passes; building it
     * also sets defaultId.
     */
    private static AdParams cachedVideoAdParams;
    private UnifiedVivoInterstitialAd ad;

    public static UnifiedInterstitialAD getInstance() {
        if (instance == null)
            instance = new UnifiedInterstitialAD();
        return instance;
    }

    /**
     * The id argument is not read; the position id is fixed in the builder.
     */
    private static AdParams videoAdParams(String id) {
        if (cachedVideoAdParams == null) {


            defaultId = "YOUR_INTERSTITIAL_POSITION_ID";
            AdParams.Builder builder = new AdParams.Builder("YOUR_INTERSTITIAL_POSITION_ID");
            builder.setBackUrlInfo(
                    new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst")
            );
            cachedVideoAdParams = builder.build();
        }
        return cachedVideoAdParams;
    }

    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            JSBridge.loadInterstitialAdBack(2,1);
        }

        @Override
        public void onAdShow() {
            JSBridge.showInterstitialAdBack(2,1);
        }

        @Override
        public void onAdClose() {
            // defaultId was set by the videoAdParams call inside the earlier loadAd, so this
            // reload has an id.
            loadAd(defaultId);
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            JSBridge.showInterstitialAdBack(2,-1);
        }

        @Override
        public void onAdClick() {
        }
    };
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
        }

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
        public void onVideoCached() {
        }

        @Override
        public void onVideoError(VivoAdError adError) {
        }
    };
    public static void loadAd(String id) {
        UnifiedInterstitialAD ad = getInstance();
        // The ad is stored only here, so showAD before any loadAd sends the missing-ad result
        // instead.
        UnifiedVivoInterstitialAd vivoInterstitialAd = new UnifiedVivoInterstitialAd(MainActivity.me, videoAdParams(id), ad.interstitialAdListener);
        vivoInterstitialAd.setMediaListener(ad.mediaListener);
        vivoInterstitialAd.loadVideoAd();
        // A later loadAd replaces the stored ad even if it has not been shown.
        ad.ad = vivoInterstitialAd;
    }

    public static void showAD() {
        // Checked on the calling thread before posting; the show itself runs on the UI thread.
        if (getInstance().ad == null){
            JSBridge.showInterstitialAdBack(0,-2);
            return;
        }
        // Only exceptions from posting are caught; anything thrown inside run happens later on the
        // UI thread, outside this try.
        try{
            MainActivity.me.runOnUiThread(new Runnable() {
                public void run() {
                    getInstance().ad.showVideoAd(MainActivity.me);
                }
            });
        } catch (Exception e){

        }
    }
}
