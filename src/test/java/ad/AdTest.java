package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.test.TestUnifiedInterstitialActivity;
import ad.test.TestUnifiedRewardVideoActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.kzgame.dino.ylh.R;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import demo.AppHarness;
import demo.JSBridge;
import demo.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import layaair.game.browser.ConchJNI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdTest extends AppHarness {
    private MainActivity game;
    private Intent splashIntent;

    @Before
    public void setUp() throws Exception {
        game = enterGame();
        // These are static and outlive each test in the same JVM, so each test resets them.
        UnifiedRewardVideo.adLoading = false;
        UnifiedRewardVideo.adShowing = false;
        UnifiedRewardVideo.rewardVideoAds.clear();
        UnifiedRewardVideo.rewardVideoPlayed.clear();
        // Without the cached instance, each test builds a fresh interstitial.
        field(UnifiedInterstitialAD.class, "instance").set(null, null);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the posted callbacks, then takes the game's answers so far (error2game left out). */
    private static List<String> js() {
        idle();
        // Quoted numbers become t, so changing ids match exactly: videoShowCallback(2,"123") reads
        // videoShowCallback(2,t).
        List<String> l = ShadowLog.getLogsForTag(ConchJNI.TAG).stream().map(i -> i.msg.replace("NativeFuncCaller.", "")
                .replaceAll("\"\\d+\"", "t")).filter(s -> !s.startsWith("error2game")).toList();
        // Cleared so the next call returns only newer answers.
        ShadowLog.clear();
        return l;
    }

    /** Runs the action with the device offline, then brings it back online. */
    private static void offline(Runnable action) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network makes NetworkUtils.checkWifiAndGPRS false, so loads fail.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            action.run();
        } finally {
            // Restored in finally, so a failed assertion does not leave later steps offline.
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /** The splash-ad screen as MainActivity's intent opens it, only created (its load not yet answered). */
    private ActivityController<SplashDetailsPortraitActivity> splash() {
        // getNextStartedActivity hands each intent out once, so the first one is kept; a second
        // wait would time out.
        if (splashIntent == null) splashIntent = waitForStarted(game, SplashDetailsPortraitActivity.class);
        // A new screen each call, built from the same intent.
        return Robolectric.buildActivity(SplashDetailsPortraitActivity.class, splashIntent);
    }

    /** Opens the screen and checks its layout's buttons are there, each with a text. */
    private static <T extends Activity> T screen(Class<T> c, int... buttons) {
        T a = Robolectric.buildActivity(c).setup().get();
        // An empty button text fails here.
        for (int id : buttons) assertFalse(((Button) a.findViewById(id)).getText().toString().isEmpty());
        return a;
    }

    private static void click(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            // Idled after each click, so what one click posts has run before the next.
            idle();
        }
    }

    private static void toasts(String... texts) {
        for (String t : texts) assertTrue(t, ShadowToast.showedToast(t));
    }

    /** The splash screen loads, wins at min(floor+1, price) = 1, shows the ad and closes on time-over. */
    @Test
    public void splashWinsShowsAdAndClosesOnTimeOver() throws Exception {
        SplashDetailsPortraitActivity s = splash().setup().get();
        // The floor-50 case below shows the price is 50, so the default floor is 0: min(0+1, 50) =
        // 1.
        assertEquals("win 1", lastLog("VivoSplashAd"));
        // The ad view must be the content root's first child.
        assertSame(field(SplashDetailsPortraitActivity.class, "adView").get(s), ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(s.isFinishing());
        // Five seconds of looper time reach the ad's time-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(s.isFinishing());
    }

    /** A floor equal to the price still wins at the price; a floor above it loses. */
    @Test
    public void splashBidCapsAtPriceAndLosesBelowFloor() throws Exception {
        // With price 50, floor 50 wins at min(51, 50) = 50; floor 51 is above the price and loses.
        for (int floor : new int[] {50, 51}) {
            // Set after create only, before the idle lets the load answer.
            field(SplashDetailsPortraitActivity.class, "otherAdPrice").setInt(splash().create().get(), floor);
            idle();
            assertEquals(floor == 50 ? "win 50" : "loss 1 51", lastLog("VivoSplashAd"));
        }
    }

    /** Closes on skip, on a failed load, and on resume after a pause, but not on the first resume. */
    @Test
    public void splashClosesOnSkipFailureAndResumeAfterPause() throws Exception {
        SplashDetailsPortraitActivity s = splash().setup().get();
        ((UnifiedVivoSplashAdListener) field(SplashDetailsPortraitActivity.class, "splashAdListener").get(s)).onAdSkip();
        assertTrue(s.isFinishing());
        offline(() -> {
            // Offline the load fails, so the screen finishes within setup.
            assertTrue(splash().setup().get().isFinishing());
        });
        ActivityController<SplashDetailsPortraitActivity> c = splash().setup();
        assertFalse(c.get().isFinishing());
        // The resume in setup does not close it; only a resume after a pause does.
        assertTrue(c.pause().resume().get().isFinishing());
    }

    /** A loaded reward video answers true, shows with the reward (2) then the close (1), is then used up (-2); a failed load answers false and is dropped, so the next load is real. */
    @Test
    public void rewardVideoLoadsShowsAndIsUsedUp() {
        // Drops the answers logged while entering the game.
        js();
        JSBridge.loadRewardAd("{\"id\":\"x\"}");
        assertEquals(List.of("loadRewardAdBack(true)"), js());
        JSBridge.showRewardAd();
        assertEquals(List.of("videoShowCallback(2,t)", "videoShowCallback(1,t)"), js());
        // Without a new load the used ad is gone, so -2.
        JSBridge.showRewardAd();
        assertEquals(List.of("videoShowCallback(-2,\"error\")"), js());
        offline(() -> {
            JSBridge.loadRewardAd("{\"id\":\"x\"}");
            assertEquals(List.of("loadRewardAdBack(false)"), js());
        });
        // The failed load was dropped, so this one requests again instead of reusing it.
        JSBridge.loadRewardAd("{\"id\":\"x\"}");
        assertEquals(List.of("loadRewardAdBack(true)"), js());
        JSBridge.showRewardAd();
        assertEquals(List.of("videoShowCallback(2,t)", "videoShowCallback(1,t)"), js());
    }

    /** No id no request, -2 with none, -1 and false while loading, one reward per listener, click. */
    @Test
    public void rewardVideoErrorsAndRules() {
        js();
        // No id: no request is made and no ad is stored.
        JSBridge.loadRewardAd("{}");
        JSBridge.showRewardAd();
        assertEquals(List.of("videoShowCallback(-2,\"error\")"), js());
        assertTrue(UnifiedRewardVideo.rewardVideoAds.isEmpty());
        JSBridge.loadRewardAd("{\"id\":\"x\"}");
        JSBridge.showRewardAd();
        JSBridge.loadRewardAd("{\"id\":\"x\"}");
        // Show while loading answers -1 and a second load answers false; then the first load
        // answers true.
        assertEquals(List.of("videoShowCallback(-1,\"error\")", "loadRewardAdBack(false)", "loadRewardAdBack(true)"), js());
        // A second onRewardVerify on the same listener gives no second reward.
        MyUnifiedRewardVideoListener l = new MyUnifiedRewardVideoListener();
        l.rewardVideoAdListener.onRewardVerify();
        l.rewardVideoAdListener.onRewardVerify();
        l.rewardVideoAdListener.onAdClick();
        assertEquals(List.of("videoShowCallback(2,t)", "clickRewardAdBack()"), js());
    }

    /** Show before a load answers -2; load answers (2,'1'); show answers (2,'1') and, on close, loads the next. */
    @Test
    public void interstitialLoadsShowsAndReloadsOnClose() {
        js();
        JSBridge.showInterstitialAd();
        assertEquals(List.of("showInterstitialAdBack(0,'-2')"), js());
        JSBridge.loadInterstitialAd("{\"id\":\"x\"}");
        assertEquals(List.of("loadInterstitialAdBack(2,'1')"), js());
        JSBridge.showInterstitialAd();
        // Closing the shown ad starts the next load, hence two answers.
        assertEquals(List.of("showInterstitialAdBack(2,'1')", "loadInterstitialAdBack(2,'1')"), js());
    }

    /** The banner screen's buttons load the banner and show it in fl_container; leaving the screen destroys the banner. */
    @Test
    public void bannerScreenLoadsAndShows() {
        UnifiedBannerActivity a = screen(UnifiedBannerActivity.class, R.id.btn_load, R.id.btn_show);
        click(a, R.id.btn_load, R.id.btn_show);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fl_container)).getChildCount());
        toasts("onAdReady", "onAdShow");
        // Reset so only toasts from the destroyed screen are counted.
        ShadowToast.reset();
        ActivityController<UnifiedBannerActivity> c = Robolectric.buildActivity(UnifiedBannerActivity.class).setup();
        c.get().findViewById(R.id.btn_load).performClick();
        // Destroyed before the load answers; no toast may follow.
        c.destroy();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** The interstitial screen's image and video buttons each load and show. */
    @Test
    public void interstitialScreenLoadsAndShowsImageAndVideo() {
        TestUnifiedInterstitialActivity a = screen(TestUnifiedInterstitialActivity.class,
                R.id.btn_load_img, R.id.btn_show_img, R.id.btn_load_video, R.id.btn_show_video);
        for (int[] ids : new int[][] {{R.id.btn_load_img, R.id.btn_show_img}, {R.id.btn_load_video, R.id.btn_show_video}}) {
            // Reset each round, so the video round cannot pass on the image round's toasts.
            ShadowToast.reset();
            click(a, ids);
            toasts("onAdReady", "onAdShow", "onAdClose");
        }
    }

    /** The reward screen's buttons load and show the video to the reward and the close. */
    @Test
    public void rewardScreenLoadsAndShows() {
        TestUnifiedRewardVideoActivity a = screen(TestUnifiedRewardVideoActivity.class, R.id.btn_load, R.id.btn_show);
        click(a, R.id.btn_load, R.id.btn_show);
        toasts("onRewardVerify", "onAdClose");
    }
}
