/*
 * Static cache and state for reward videos, shared with MyUnifiedRewardVideoListener. loadAd does
 * nothing new when a load is pending or an unplayed ad is cached. Otherwise it creates an ad with
 * its own listener, adds it to rewardVideoAds and starts loading. Played ads are tracked by hash
 * code; getRewardAD returns the newest unplayed one and showRewardAd shows it on the UI thread.
 * The adLoading and adShowing flags gate both calls.
 */
package ad;

import android.util.Log;

import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import demo.JSBridge;
import demo.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 激励视频广告
 */
public class UnifiedRewardVideo {


    public static String defaultId;
    public static List<UnifiedVivoRewardVideoAd> rewardVideoAds = new ArrayList<UnifiedVivoRewardVideoAd>();
    /**
     * Hash codes of closed ads; an ad whose hash is listed counts as used. This list only grows.
     */
    public static List<Integer> rewardVideoPlayed = new ArrayList<>();
    public static boolean adLoading = false;
    public static boolean adShowing = false;
    public static Timer timer;
    public static long startTime = 0;
    private static AdParams cachedAdParams;


    /**
     * Built from the first call's id and reused for every later call.
     */
    private static AdParams adParams(String id) {
        if (cachedAdParams == null) {
            AdParams.Builder builder = new AdParams.Builder(id);
            builder.setBackUrlInfo(
                    new BackUrlInfo("vivobrowser://browser.vivo.com", "testabcdteststststststtsst")
            );
            cachedAdParams = builder.build();
        }
        return cachedAdParams;
    }

    public static void loadAd(String adid)
    {
        Log.i("视频","loadAd");
        // A load while another is pending reports false at once instead of queueing.
        if (adLoading) {
            JSBridge.error2game("rewardVideo:load is loading");
            JSBridge.postRewardLoad(false);
            return;
        }
        UnifiedVivoRewardVideoAd ad = getRewardAD();
        // An unplayed cached ad answers true without loading again.
        if (ad != null) {
            JSBridge.postRewardLoad(true);
            return;
        }

        adLoading = true;

        defaultId = "YOUR_REWARD_VIDEO_POSITION_ID";

        MyUnifiedRewardVideoListener myListener = new MyUnifiedRewardVideoListener();

        ad = new UnifiedVivoRewardVideoAd(MainActivity.me, adParams("YOUR_REWARD_VIDEO_POSITION_ID"), myListener.rewardVideoAdListener);
        myListener.setAd(ad);
        ad.setMediaListener(myListener.mediaListener);
        // Added before loading finishes; if the load fails, the listener removes it.
        rewardVideoAds.add(ad);
        ad.loadAd();
    }


    public static UnifiedVivoRewardVideoAd getRewardAD(){
        // Scans newest first: with A played and B unplayed, B is returned; with both played, null.
        for (int index = rewardVideoAds.size() - 1; index >= 0; index--) {

            UnifiedVivoRewardVideoAd ad = rewardVideoAds.get(index);
            if (isAdValid(ad)) {
                return ad;
            }
        }
        return null;
    }

    public static void clearRewardAd(){
        // Removes played ads from the front only and stops at the first unplayed one; played ads
        // behind it stay, but getRewardAD skips them.
        for (; ; ) {
            if (rewardVideoAds.isEmpty()) {
                return;
            }

            UnifiedVivoRewardVideoAd first = rewardVideoAds.get(0);
            if (isAdValid(first)) {
                return;
            }

            rewardVideoAds.remove(0);
        }
    }

    public static void markRewardAdPlayed(UnifiedVivoRewardVideoAd ad){
            int hashCode = ad.hashCode();
            rewardVideoPlayed.add(hashCode);
    }

    public static boolean isAdValid(UnifiedVivoRewardVideoAd ad){
        int hashCode = ad.hashCode();
        return !rewardVideoPlayed.contains(hashCode);
    }

    public static void showRewardAd(){
        // A show request while an ad is playing is dropped with no callback. A pending load
        // reports -1, and an empty cache reports -2.
        if (adShowing) {
            return;
        }

        if (adLoading) {
            JSBridge.videoShowCallback(-1,"error");
            return;
        }

        UnifiedVivoRewardVideoAd rewardAd = getRewardAD();

        if (rewardAd != null) {
            try{
                MainActivity.me.runOnUiThread(new Runnable() {
        public void run() {
                rewardAd.showAd(MainActivity.me);
                }});
            } catch (Exception e){

            }
            return;
        }
        JSBridge.videoShowCallback(-2,"error");
    }

}
