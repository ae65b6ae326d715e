/*
 * Each test reaches the running game through AppHarness.enterGame, calls JSBridge's static methods
 * as the script would, and checks what the bridge logs: script calls under ConchJNI.TAG, direct
 * returns under ExportJavaFunction.TAG, and platform calls under their own tags. Answers that
 * arrive later are polled for with answer. Payment's paying flag is static, so it is reset after
 * each test to keep one test's paid state out of the next.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.kuzhenvivo.Payment;
import com.kzgame.dino.ylh.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game script's calls into JSBridge, once the game runs, and what the game gets back. */
@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest extends AppHarness {

    @After
    public void notPaying() {
        Payment.setPaying(false);
    }

    /** Waits for the game to be answered with a script matching the pattern; returns the match. */
    private static Matcher answer(String regex) {
        Pattern p = Pattern.compile(regex);
        Matcher[] m = new Matcher[1];
        try {
            // Only the most recent script line counts, so the expected answer must be the last one
            // logged when the check runs.
            waitUntil(() -> lastLog(ConchJNI.TAG) != null && (m[0] = p.matcher(lastLog(ConchJNI.TAG))).matches());
        } catch (AssertionError e) {
            // Replaces waitUntil's bare timeout with the expected pattern and the last script
            // seen, which tells a wrong answer apart from no answer.
            throw new AssertionError("expected " + regex + ", last was " + lastLog(ConchJNI.TAG));
        }
        return m[0];
    }

    /** Calls the bridge from another thread, as the game's script does, then runs what it posted. */
    private static void onScriptThread(Runnable call) throws InterruptedException {
        // Anything thrown on the other thread is kept here and asserted null after join; otherwise
        // an exception there would not fail the test.
        Throwable[] thrown = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        t.start();
        t.join();
        assertNull(thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game drives the loading screen's colours, tips, percent, text and hiding. */
    @Test
    public void loadingScreen() throws Exception {
        enterGame();
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView tips = splash.findViewById(R.id.tv_tips), percent = splash.findViewById(R.id.tv_percent);
        onScriptThread(() -> {
            JSBridge.setFontColor("#112233");
            JSBridge.bgColor("#445566");
            // Two tips, so the loading screen should alternate a, b, a at three-second steps.
            JSBridge.setTips(new JSONArray(java.util.List.of("a", "b")));
            JSBridge.loading(50);
            JSBridge.showTextInfo(false);
        });
        assertEquals(0xFF112233, tips.getCurrentTextColor());
        assertEquals(0xFF112233, percent.getCurrentTextColor());
        assertEquals(0xFF445566, ((ColorDrawable) splash.findViewById(R.id.splash_root).getBackground()).getColor());
        assertEquals("50%", percent.getText().toString());
        // showTextInfo(false) uses INVISIBLE rather than GONE, so the labels keep their space in
        // the layout.
        assertEquals(View.INVISIBLE, tips.getVisibility());
        assertEquals(View.INVISIBLE, percent.getVisibility());
        // The first tip is shown as soon as the tips are set, before any delay has passed.
        assertEquals("a", tips.getText().toString());
        // Advancing the clock by TIP_INTERVAL runs the rescheduled runnable once and moves to b;
        // another step wraps back to a.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("b", tips.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("a", tips.getText().toString());
        onScriptThread(() -> JSBridge.showTextInfo(true));
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals(View.VISIBLE, percent.getVisibility());
        assertTrue(splash.isShowing());
        onScriptThread(JSBridge::hideSplash);
        assertFalse(splash.isShowing());
    }

    /** Toast, openUrl, copy2clipboard, initPersistentPath and getASVersion. */
    @Test
    public void utilities() throws Exception {
        MainActivity activity = enterGame();
        JSBridge.toast("hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        JSBridge.openUrl("https://demo.example/x");
        // openUrl should start an ACTION_VIEW intent with the exact URL as its data.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://demo.example/x", view.getDataString());
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        JSBridge.copy2clipboard("copied");
        // The copy may land only after a post to the main thread, so the test waits for a primary
        // clip instead of reading it at once.
        waitUntil(clipboard::hasPrimaryClip);
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        JSBridge.initPersistentPath();
        // The path goes through JSONObject.quote, so the expected script has it as a quoted,
        // escaped JSON string.
        assertEquals("NativeFuncCaller.setPersistentPath(" + JSONObject.quote(activity.getExternalFilesDir("Rst").getPath()) + ")", lastLog(ConchJNI.TAG));
        JSBridge.getASVersion();
        assertEquals("JSBridge.getASVersion(28)", lastLog(ExportJavaFunction.TAG));
    }

    /** The channel is the manifest's CHANNEL, both through postChannel and getChannelName. */
    @Test
    public void channel() {
        enterGame();
        JSBridge.postChannel();
        // The channel comes back two ways: as a script call with a quoted string, and as a direct
        // return logged without quotes.
        assertEquals("NativeFuncCaller.getChannel(\"vivo\")", lastLog(ConchJNI.TAG));
        JSBridge.getChannelName();
        assertEquals("JSBridge.getChannelName(vivo)", lastLog(ExportJavaFunction.TAG));
    }

    /** getPhoneUniqueID answers id and mac; getAppOpenID an MD5 with the permission, "null" without it and an Android id. */
    @Test
    public void deviceIds() throws Exception {
        MainActivity activity = enterGame();
        // A device id set on the shadow telephony manager must come back as the id field.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        JSBridge.getPhoneUniqueID();
        JSONObject info = new JSONObject(answer("NativeFuncCaller\\.getPhoneUniqueID\\((.*)\\)").group(1));
        assertEquals("860000000000001", info.getString("id"));
        assertTrue(info.has("mac"));
        JSBridge.getAppOpenID("qq");
        // With the permission, getAppOpenID answers 32 lowercase hex digits, the form MD5Util
        // produces.
        answer("NativeFuncCaller\\.getAppOpenId\\(\"[0-9a-f]{32}\"\\)");
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        JSBridge.getPhoneUniqueID();
        assertEquals("0000000000000", new JSONObject(answer("NativeFuncCaller\\.getPhoneUniqueID\\((.*)\\)").group(1)).getString("id"));
        JSBridge.getAppOpenID("qq");
        // Without the permission, the open id is the four-letter text null in quotes, not a JSON
        // null.
        assertEquals("NativeFuncCaller.getAppOpenId(\"null\")", lastLog(ConchJNI.TAG));
    }

    /** Saved data comes back; the text "null" removes the key, other values incl. "" are stored. */
    @Test
    public void savedData() {
        enterGame();
        JSBridge.setRequisiteData("k", "v");
        JSBridge.getRequisiteData("k");
        assertEquals("JSBridge.getRequisiteData(v)", lastLog(ExportJavaFunction.TAG));
        // The string "null" acts as a delete, so the read answers empty and the preference falls
        // back to its default.
        JSBridge.setRequisiteData("k", "null");
        JSBridge.getRequisiteData("k");
        assertEquals("JSBridge.getRequisiteData()", lastLog(ExportJavaFunction.TAG));
        assertEquals("absent", MySharedPreferences.getValue("k", "absent"));
        // An empty string is not a delete: it is stored and reads back as empty.
        JSBridge.setRequisiteData("k", "");
        assertEquals("", MySharedPreferences.getValue("k", "absent"));
    }

    /** The crash-report tags reach Bugly; a non-numeric scene tag throws. */
    @Test
    public void buglyTags() {
        MainActivity activity = enterGame();
        JSBridge.setBuglyTag("12");
        JSBridge.setBuglyUserId("u");
        JSBridge.setBuglyVersion("1.2");
        // The tag text is turned into an int, so "12" reads back as the number 12.
        assertEquals(12, CrashReport.getUserSceneTagId(activity));
        assertEquals("u", CrashReport.getUserId());
        assertEquals("1.2", CrashReport.getAppVer());
        assertThrows(NumberFormatException.class, () -> JSBridge.setBuglyTag("x"));
    }

    /**
     * Fills every other argument with fixed values, so the payment tests vary only the order id
     * and the extras.
     */
    private static void pay(String order, String extras) {
        JSBridge.qkPay("s1", "server", "role", "r1", "1", "0", "0", "", "", "", "", "0", "", "", "", "", "",
                order, "g1", 1, "gems", 6, "desc", extras);
    }

    /** qkLogin answers the guest's uid and token; the role reaches the platform; real name answers for that uid. */
    @Test
    public void loginRoleRealName() {
        enterGame();
        JSBridge.qkLogin();
        // The guest's uid, 36 characters of hex and dashes, is captured here so the later checks
        // can confirm that real-name verification and function 105 refer to the same user.
        String uid = answer("NativeFuncCaller\\.qkLoginBack\\(1,\"\",'1',\"([-0-9a-f]{36})\",\"[-0-9a-f]{36}\"\\)").group(1);
        JSBridge.qkSetUserInfo(true, "s1", "server", "role", "r1", "1", "0", "0", "", "", "", "", "0", "", "", "", "", "");
        // Passing true as the first argument is expected to log a created-role line under QkUser.
        assertEquals("role r1 role on server s1 created", lastLog("QkUser"));
        JSBridge.qkGetChannelFeature();
        assertEquals("NativeFuncCaller.qkGetChannelFeatureBack(true)", lastLog(ConchJNI.TAG));
        JSBridge.qkVerifyRealName();
        answer("NativeFuncCaller\\.qkVerifyRealNameBack\\(\"" + uid + "\",true,false,0,\"\"\\)");
        assertTrue(JSBridge.qkCallFunction(105).contains(uid));
    }

    /** qkPay answers -1 "unpaid" for the order, and 1 with the SDK order id and extras once paid. */
    @Test
    public void payment() {
        enterGame();
        pay("o1", "x1");
        // Before setPaying(true), the payment is expected to fail with -1 and "unpaid", with an
        // empty SDK order id and empty extras.
        answer("NativeFuncCaller\\.qkPayBack\\(-1,\"unpaid\",\"o1\",\"\",\"\"\\)");
        Payment.setPaying(true);
        pay("o2", "x2");
        // Once paying is set, the answer is 1 with a generated order id, and the extras passed to
        // pay are echoed back.
        answer("NativeFuncCaller\\.qkPayBack\\(1,\"\",\"o2\",\"[-0-9a-f]{36}\",\"x2\"\\)");
    }

    /** The qk* extras and callPlugin reach the platform SDK; qkShare starts a share. */
    @Test
    public void extrasAndShare() throws Exception {
        MainActivity activity = enterGame();
        // The device id is read from the secure ANDROID_ID setting, so writing that setting here
        // fixes the value qkGetDeviceID must return.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", JSBridge.qkGetDeviceID());
        assertEquals(1, JSBridge.qkGetChannelType());
        assertEquals("vivo", JSBridge.qkGetExtrasConfig("CHANNEL"));
        assertTrue(JSBridge.qkIsFunctionSupported(105));
        JSBridge.qkUploadNode("e", "p");
        assertEquals("uploadNode e p", lastLog("QkExtend"));
        JSBridge.callPlugin(3, "p", "a", "b", "c");
        assertEquals("callPlugin 3 p a b c", lastLog("QkExtend"));
        // qkShare is an instance method that takes one JSON string of share fields; its title
        // should become the share intent's subject.
        new JSBridge().qkShare(new JSONObject().put("title", "t").put("content", "c").put("imgPath", "").put("imgUrl", "")
                .put("url", "https://demo.example").put("type", "1").put("shareTo", "0").put("extenal", "").toString());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("t", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** Exit asks; no leaves the game running, yes closes it through the platform SDK. */
    @Test
    public void exit() {
        MainActivity activity = enterGame();
        JSBridge.exit();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(ask).getTitle().toString());
        // The negative button only dismisses the dialog, so after idling the activity must still
        // be running.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        JSBridge.exit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button closes the app through the platform SDK, which need not finish
        // synchronously, so the test waits for it.
        waitUntil(activity::isFinishing);
    }
}
