package demo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accountserver.AccountServer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.kzgame.dino.ylh.R;

import demo.policy.UserRightDialog;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's and the user's part, shared by the start and the tests: the account-server stand-in
 * on loopback with the manifest setting pointed at it, MainActivity launched from the manifest, and
 * a first-run user who agrees and grants.
 */
public abstract class AppHarness {
    protected AccountServer server;
    protected ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, stopped in stopServer.
        server = new AccountServer("2");
        // Must run before launch, which reads this setting.
        setMetaData("GET_POLICY_VERSION_URL", server.url(AccountServer.VERSION_PATH));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void setMetaData(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the installed package's metadata in place.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    protected MainActivity launch() {
        // setup runs create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /**
     * Runs the main Looper, as the device would, until the condition holds; background threads
     * and timers run meanwhile.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs only what is due now; the sleep lets server and request threads post their
            // answers.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static UserRightDialog userRightDialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserRightDialog);
        return (UserRightDialog) ShadowDialog.getLatestDialog();
    }

    protected static void agree() {
        userRightDialog().findViewById(R.id.btn_agree).performClick();
    }

    protected static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity shadow = shadowOf(activity);
        waitUntil(() -> shadow.getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // One result per requested permission, all alike.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granted in the app too, so later permission checks agree with the results passed in.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * A first run up to the game engine's view.
     */
    protected MainActivity enterGame() {
        MainActivity activity = launch();
        agree();
        answerPermissions(activity, true);
        // isLoad turns true once the engine's view is in place.
        waitUntil(() -> activity.isLoad);
        return activity;
    }

    /**
     * Waits for the activity to start the given screen, passing over the others it starts (such
     * as the permission request).
     */
    protected static Intent waitForStarted(Activity activity, Class<? extends Activity> screen) {
        ShadowActivity shadow = shadowOf(activity);
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each intent is handed out once, so skipped screens are dropped and a second wait for
            // the same screen fails.
            Intent intent = shadow.getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) found[0] = intent;
            return found[0] != null;
        });
        return found[0];
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The last line logged under the tag, e.g. the game's last answer under ConchJNI.TAG.
     */
    protected static String lastLog(String tag) {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Null when nothing was logged under the tag.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }
}
