/*
 * Robolectric tests that drive MainActivity's startup from the loading screen through the
 * policy-version fetch, the user-right dialog, the permission request, the offline check and the
 * splash ad into the game engine, then check logout, account switch, init failure and memory trim.
 * Each test launches activities with the inherited launch helper and blocks on asynchronous steps
 * with waitUntil. Results are read from activity fields, stored preferences, Robolectric shadows
 * and the last log lines of GameEngine and ConchJNI. Static state that outlives a test, the ad
 * manager and the splash dialog, is cleared before each test. The network that was active when the
 * test instance was built is put back after each test.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import accountserver.AccountServer;
import ad.SplashDetailsPortraitActivity;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;
import com.kuzhenvivo.Platform;
import com.kuzhenvivo.User;
import com.kuzhenvivo.entity.UserInfo;
import com.kzgame.dino.ylh.R;
import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;
import demo.layaair.game.Market.GameEngine;
import demo.policy.UserRightDialog;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import layaair.game.browser.ConchJNI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartupTest extends AppHarness {
    private final ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    /**
     * Captured when the test instance is built, before any test goes offline, so online() can put
     * this network back afterwards.
     */
    private final NetworkInfo net = cm.getActiveNetworkInfo();
    /**
     * Written by the test thread and read by the fake server's handler thread, hence volatile; the
     * fake answers with whatever this holds when a request arrives.
     */
    private volatile String body;

    @Before
    public void reset() {
        // Both are statics that survive from one test to the next. Clearing them lets the later
        // assertNotNull on adManager and the isShowing check on mSplashDialog prove that this
        // test's own launch set them.
        MyApp.adManager = null;
        MainActivity.mSplashDialog = null;
    }

    @After
    public void online() {
        // networkCheckPollsWhileOffline ends with no active network; without this the next test
        // would start offline.
        shadowOf(cm).setActiveNetworkInfo(net);
    }

    private static void idleMs(long ms) {
        // Waits on wall-clock time through waitUntil rather than sleeping; idleMs(1600) returns
        // once more than 1600 ms have passed.
        long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static String gameText(MainActivity a) {
        // Expects the game's view to be the content frame's first child and a TextView; its text
        // is compared with the game URL.
        return ((TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /** The loading screen shows; meta-data read, absent policy URLs fall back to the defaults. */
    @Test
    public void launchShowsLoadingAndReadsMetaData() {
        MainActivity a = launch();
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals("vivo", a.channelName);
        // Must equal the account server's address, the value read from meta-data, rather than a
        // built-in default.
        assertEquals(server.url(AccountServer.VERSION_PATH), a.getPolicyVersionUrl);
        assertEquals("http://www.demo-studio.example/service_phone.html", a.userRightPolicyUrl);
        assertEquals("https://www.demo-studio.example/privacy_phone.html", a.privacyPolicyUrl);
    }

    /** The policy version is retried 2 s after an empty answer, 5 s after one without Version. */
    @Test
    public void policyVersionRetries() throws Exception {
        List<Long> hits = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free loopback port, which is read back with getAddress()
        // when the meta-data URL is built.
        HttpServer fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fake.createContext("/", ex -> {
            // Records each request's arrival time so that the spacing of retries can be measured.
            hits.add(System.currentTimeMillis());
            byte[] b = body.getBytes();
            // A length of -1 tells HttpServer there is no body, which is used for the empty
            // answer; 0 would mean a chunked reply of any length.
            ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        fake.start();
        try {
            body = "";
            setMetaData("GET_POLICY_VERSION_URL", "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
            MainActivity a = launch();
            waitUntil(() -> hits.size() >= 2);
            long gap = hits.get(1) - hits.get(0);
            // A 2 s retry delay with slack for timer and thread delays: 1900 ms allows 100 ms
            // early, and 4500 ms allows late scheduling.
            assertTrue("gap " + gap, gap >= 1900 && gap < 4500);
            body = "{}";
            // From hit n on, requests get {} with no Version, so the following retry should come
            // about 5 s later.
            int n = hits.size();
            waitUntil(() -> hits.size() > n);
            // This works only because each retry re-reads getPolicyVersionUrl. The next attempt
            // then reaches the account server, gets a real version, and the dialog appears.
            a.getPolicyVersionUrl = server.url(AccountServer.VERSION_PATH);
            userRightDialog();
            // At least 4900 ms between the first {} answer and the dialog is the 5 s delay less
            // 100 ms of slack.
            assertTrue(System.currentTimeMillis() - hits.get(n) >= 4900);
            // "2" is the account server's version, fetched on that last attempt.
            assertEquals("2", a.curLastPolicyVersion);
        } finally {
            // stop(0) closes at once; it sits in finally so the port is freed even when an
            // assertion fails.
            fake.stop(0);
        }
    }

    /** Dialog on a new version, links open the pages, agree stores and goes on, equal skips, disagree closes. */
    @Test
    public void userRightDialogRules() {
        MainActivity a = launch();
        UserRightDialog d = userRightDialog();
        ShadowActivity sa = shadowOf(a);
        // Each link opens its policy page as an ACTION_VIEW intent carrying that page's URL.
        d.findViewById(R.id.tv_user_right).performClick();
        Intent page = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(a.userRightPolicyUrl, page.getDataString());
        d.findViewById(R.id.tv_privacy).performClick();
        assertEquals(a.privacyPolicyUrl, sa.getNextStartedActivity().getDataString());
        // No permission is requested while the dialog is open; agreeing is what starts the
        // request.
        assertNull(sa.getLastRequestedPermission());
        agree();
        assertEquals("2", MySharedPreferences.getValue(MySharedPreferences.LAST_POLICY_VERSION, ""));
        assertNotNull(sa.getLastRequestedPermission());

        // The stored version now equals the server's, so this launch skips the dialog and goes
        // straight to the permission request.
        MainActivity b = launch();
        waitUntil(() -> shadowOf(b).getLastRequestedPermission() != null);
        assertFalse(latestDialog() instanceof UserRightDialog);

        // "3" is newer than the stored "2", so the dialog must show again for this launch.
        server.version = "3";
        MainActivity c = launch();
        userRightDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(c.isFinishing());
    }

    /** Missing permissions asked; any answer waits two days and goes on via the ad SDK to the game. */
    @Test
    public void permissionsAskedAtMostEveryTwoDays() {
        // INTERNET is granted up front, so only the two missing permissions are expected in the
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        MainActivity a = launch();
        agree();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertEquals(0x400, req.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE}, req.requestedPermissions);
        // Denying still lets startup go on.
        answerPermissions(a, false);
        long next = Long.parseLong(MySharedPreferences.getValue(MySharedPreferences.NEXT_PERMISSION_REQ_TIME, "0"));
        // Two days are 2 * 86,400,000 = 172,800,000 ms after the answer; the 60 s delta covers the
        // time between the answer and this check.
        assertEquals(System.currentTimeMillis() + 2 * 86400000L, next, 60000);
        assertNotNull(MyApp.adManager);
        waitUntil(() -> a.isLoad);

        // Within the two days a second launch reaches the game without asking again.
        MainActivity b = launch();
        waitUntil(() -> b.isLoad);
        assertNull(shadowOf(b).getLastRequestedPermission());
    }

    /** Offline, startup polls without starting the platform; once connected it goes on; a restart while offline polls again. */
    @Test
    public void networkCheckPollsWhileOffline() {
        MainActivity a = launch();
        // From here on there is no active network, so the network check after the splash ad finds
        // no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int round = 0; round < 2; round++) {
            // Round 0 starts fresh through agree and a granted permission; round 1 restarts
            // through the platform's logout callback while still offline.
            if (round == 0) {
                agree();
                answerPermissions(a, true);
            } else {
                // Dropping the earlier splash start makes waitForStarted wait for the one this
                // restart launches.
                shadowOf(a).clearNextStartedActivities();
                Platform.getInstance().getLogoutNotifier().onSuccess();
            }
            waitForStarted(a, SplashDetailsPortraitActivity.class);
            // 1.6 s offline without loading shows the check keeps polling instead of going on.
            idleMs(1600);
            assertFalse(a.isLoad);
            // No engine log in round 0 means the engine was never started; in round 1 the last
            // entry is the old engine's destroy, with no new start after it.
            assertEquals(round == 0 ? null : "destroy", lastLog(GameEngine.TAG));
            shadowOf(cm).setActiveNetworkInfo(net);
            long t0 = System.currentTimeMillis();
            waitUntil(() -> a.isLoad);
            // Once back online the game must load within 4 s, which bounds the polling interval.
            assertTrue(System.currentTimeMillis() - t0 < 4000);
            // Offline again for round 1; online() restores the network after the loop.
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    /** A platform init failure shows a dialog whose button exits through the SDK. */
    @Test
    public void platformInitFailureExits() {
        MainActivity a = enterGame();
        // Plays an init failure through the notifier the game registered with Platform.
        Platform.getInstance().getInitNotifier().onFailed("x", "");
        AlertDialog d = (AlertDialog) latestDialog();
        assertTrue(d.isShowing());
        // The activity stays open until the dialog's button is pressed.
        assertFalse(a.isFinishing());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Sdk.exit posts the exit notifier to the main looper, so the activity finishes
        // asynchronously.
        waitUntil(a::isFinishing);
    }

    /** Engine view with the game URL (test URL when debuggable), crash reporting, pause/resume gated on script load. */
    @Test
    public void gameStarts() {
        MainActivity a = enterGame();
        assertEquals(MyApp.GAME_URL, gameText(a));
        assertSame(RuntimeEnvironment.getApplication(), CrashReport.getContext());
        // Before tsLoadFinish, pause and resume reach only the GameEngine log, and nothing is sent
        // to the script.
        main.pause();
        assertEquals("pause", lastLog(GameEngine.TAG));
        main.resume();
        assertEquals("resume", lastLog(GameEngine.TAG));
        assertNull(lastLog(ConchJNI.TAG));
        // Once the script has loaded, pause and resume also call NativeFuncCaller.setVisible with
        // false and true.
        JSBridge.tsLoadFinish();
        main.pause();
        assertEquals("NativeFuncCaller.setVisible(false)", lastLog(ConchJNI.TAG));
        main.resume();
        assertEquals("NativeFuncCaller.setVisible(true)", lastLog(ConchJNI.TAG));

        String pkg = a.getPackageName();
        // The debuggable flag is set both in the package manager's package info and on the
        // application's own ApplicationInfo, so either source the app reads reports a debug build.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // A debuggable launch loads GAME_TEST_URL instead of GAME_URL.
        MainActivity b = launch();
        waitUntil(() -> b.isLoad);
        assertEquals(MyApp.GAME_TEST_URL, gameText(b));
    }

    /** Logout and account switch restart from the splash ad; the switched account is handed to one login. */
    @Test
    public void logoutAndSwitchRestartGame() {
        MainActivity a = enterGame();
        Runnable[] restarts = {
            () -> Platform.getInstance().getLogoutNotifier().onSuccess(),
            () -> Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "n2", "t2"))};
        for (Runnable restart : restarts) {
            // Marks the script as loaded so the restart can be seen to clear that flag along with
            // isLoad.
            JSBridge.tsLoadFinish();
            shadowOf(a).clearNextStartedActivities();
            restart.run();
            // Each restart destroys the engine first, then the splash ad starts again and the game
            // reloads.
            assertEquals("destroy", lastLog(GameEngine.TAG));
            assertFalse(a.isLoad || JSBridge.tsLoadFinish);
            waitForStarted(a, SplashDetailsPortraitActivity.class);
            waitUntil(() -> a.isLoad);
        }
        // The first login after the switch answers with the switched account's uid u2 and token
        // t2, in exactly this call form.
        JSBridge.qkLogin();
        waitUntil(() -> lastLog(ConchJNI.TAG) != null);
        assertEquals("NativeFuncCaller.qkLoginBack(1,\"\",'1',\"u2\",\"t2\")", lastLog(ConchJNI.TAG));
        // The switched account is used once; this login goes through the platform, whose User
        // signs in a guest with its own uid.
        JSBridge.qkLogin();
        waitUntil(() -> !lastLog(ConchJNI.TAG).contains("u2"));
        assertTrue(lastLog(ConchJNI.TAG).contains(User.getInstance().getUserInfo().getUID()));
    }

    /** Memory trim reaches the game only once its script has loaded. */
    @Test
    public void memoryTrimReachesLoadedGame() {
        enterGame();
        // 15 is ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL; before tsLoadFinish it is not
        // forwarded to the script.
        MyApp.me.onTrimMemory(15);
        assertNull(lastLog(ConchJNI.TAG));
        JSBridge.tsLoadFinish();
        MyApp.me.onTrimMemory(15);
        // After the script has loaded, the level is passed to the script as a quoted string
        // argument.
        assertEquals("NativeFuncCaller.receiveMemoryWarning('15')", lastLog(ConchJNI.TAG));
    }
}
