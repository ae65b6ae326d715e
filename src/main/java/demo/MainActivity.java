/*
 * Runs a chained start-up and then hosts the game engine. onCreate shows a splash and starts
 * stepAppInit, and each step's completion callback calls stepAppInit with the next step, so the
 * order comes from the callbacks rather than from a loop: remote policy version, consent,
 * permissions, ad SDK, splash ad and network check, platform SDK init, and finally the engine.
 * Platform notifiers, registered just before SDK init, send login, pay, switch-account, logout and
 * exit results to JSBridge, or rebuild the engine through restartGame. isLoad tells lifecycle
 * callbacks and restartGame whether mPlugin exists yet.
 */
package demo;

import ad.IAdManagerInitListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.kuzhenvivo.BaseCallBack;
import com.kuzhenvivo.Extend;
import com.kuzhenvivo.Payment;
import com.kuzhenvivo.Platform;
import com.kuzhenvivo.Sdk;
import com.kuzhenvivo.User;
import com.kuzhenvivo.entity.GameRoleInfo;
import com.kuzhenvivo.entity.OrderInfo;
import com.kuzhenvivo.entity.UserInfo;
import com.kuzhenvivo.notifier.ExitNotifier;
import com.kuzhenvivo.notifier.InitNotifier;
import com.kuzhenvivo.notifier.LoginNotifier;
import com.kuzhenvivo.notifier.LogoutNotifier;
import com.kuzhenvivo.notifier.PayNotifier;
import com.kuzhenvivo.notifier.SwitchAccountNotifier;
import com.tencent.bugly.crashreport.CrashReport;

import demo.Util.HttpThread;
import demo.Util.INetUtilDoGetOrPostListenner;
import demo.Util.NetworkUtils;
import demo.layaair.game.IMarket.IPlugin;
import demo.layaair.game.IMarket.IPluginRuntimeProxy;
import demo.layaair.game.Market.GameEngine;
import demo.policy.IUserRightDialogListenner;
import demo.policy.UserRightDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    /**
     * True only between initEngine and restartGame; mPlugin is null before the EnterGame step, so
     * every lifecycle call into it is guarded by this flag.
     */
    public boolean isLoad = false;
    /**
     * Set in onCreate; the anonymous HTTP and timer callbacks below go through it, so they act on
     * the most recently created instance.
     */
    public static MainActivity me;
    public static SplashDialog mSplashDialog;
    /**
     * Passed to Platform.setIsLandScape just before Sdk.onCreate in checkUserRightPrivacy, so a
     * change must be made before that step runs.
     */
    public boolean isLandscape = false;
    /**
     * Filled from the "Version" field of the remote response and compared with the stored
     * LAST_POLICY_VERSION to decide whether the consent dialog is shown.
     */
    public String curLastPolicyVersion = "";
    /**
     * This and the three URL fields below are filled by ReadMetaData from manifest meta-data, with
     * built-in defaults for missing or empty values.
     */
    public String channelName = "";
    public String userRightPolicyUrl = "";
    public String privacyPolicyUrl = "";
    public String getPolicyVersionUrl = "";

    /**
     * Set by a successful account switch before the engine restarts; login() hands it to the game
     * once instead of starting a new SDK login, then clears it.
     */
    private UserInfo userToSwitch;

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        me = this;
        // requestFeature has to come before any content is set, or Android throws; the engine view
        // is only set later in initEngine.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        hideSystemUI();

        JSBridge.reinit(this);
        // Must run before checkUserRightPrivacy and checkAndRequestPermission, which read
        // preferences through the stored context.
        MySharedPreferences.setContext(this);
        // Sets getPolicyVersionUrl, which the first start-up step requests.
        ReadMetaData();

        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();

        stepAppInit(AppInitStep.GetRemotePolicyVersion);
    }

    /**
     * Normal order is GetRemotePolicyVersion, UserRightPrivacy, Permission, InitAdSDK, NetWork,
     * QKSDK, EnterGame, each entered from the previous step's callback; restartGame re-enters at
     * NetWork. A step matching no branch does nothing.
     */
    public void stepAppInit(AppInitStep step) {
        if (step == AppInitStep.GetRemotePolicyVersion) {
            GetRemotePolicyVersion();
        } else if (step == AppInitStep.UserRightPrivacy) {
            checkUserRightPrivacy();
        } else if (step == AppInitStep.Permission) {
            checkAndRequestPermission();
        } else if (step == AppInitStep.InitAdSDK) {
            initAdSDK();
        } else if (step == AppInitStep.NetWork) {
            startNetworkCheck();
        } else if (step == AppInitStep.QKSDK) {
            initQkSdk();
        } else if (step == AppInitStep.EnterGame) {
            initEngine();
            // Crash reporting is initialized only here, once the engine has been created.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        }
    }

    /**
     * Start-up waits here until a Version string is parsed: an empty result is retried after 2 s
     * and unparsable JSON after 5 s, with no limit on retries.
     */
    private void GetRemotePolicyVersion() {
        // The request is sent with an empty parameter string.
        HttpThread httpThread = new HttpThread(getPolicyVersionUrl, "", new INetUtilDoGetOrPostListenner() {
            @Override
            public void onRet(final String result) {
                if (!result.isEmpty()) {
                    try {
                        JSONObject data = new JSONObject(result);
                        // getString throws JSONException when "Version" is absent, so a valid JSON
                        // body without it also takes the 5 s retry path.
                        MainActivity.this.curLastPolicyVersion = data.getString("Version");

                        // The next step shows a dialog and calls Sdk.onCreate, so it is posted to
                        // the UI thread.
                        me.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                me.stepAppInit(AppInitStep.UserRightPrivacy);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();

                        // A body that is not valid JSON or has no "Version" is retried after 5 s.
                        // Each retry's Timer is cancelled when it fires, so its thread ends.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        me.GetRemotePolicyVersion();
                                    }
                                });
                            }
                        }, 5000);
                    }
                } else {
                    // Empty result: a one-shot timer cancelled when it fires reissues the request
                    // from the UI thread after 2 s.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    me.GetRemotePolicyVersion();
                                }
                            });
                        }
                    }, 2000);
                }
            }
        });

        // The request runs on its own thread because Android forbids network access on the main
        // thread.
        Thread thread = new Thread(httpThread);
        thread.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            this.hideSystemUI();
        }
    }

    //隐藏HOME栏
    private void hideSystemUI() {

        // With the sticky immersive flag, bars swiped into view hide themselves again without
        // clearing these flags.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
    }

    /**
     * A NameNotFoundException is printed and ignored; the fields then fall through to the defaults
     * below.
     */
    private void ReadMetaData() {

        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            this.channelName = appInfo.metaData.getString("CHANNEL");
            this.getPolicyVersionUrl = appInfo.metaData.getString("GET_POLICY_VERSION_URL");
            this.userRightPolicyUrl = appInfo.metaData.getString("USER_RIGHT_POLICY_URL");
            this.privacyPolicyUrl = appInfo.metaData.getString("PRIVACY_POLICY_URL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // TextUtils.isEmpty covers both a missing key, which gives null, and an empty value.
        if (TextUtils.isEmpty(this.channelName)) this.channelName = "demostudio";
        if (TextUtils.isEmpty(this.getPolicyVersionUrl)) this.getPolicyVersionUrl = "https://account.demo-studio.example/userService/version?Game=dino&Channel=android";
        if (TextUtils.isEmpty(this.userRightPolicyUrl)) this.userRightPolicyUrl = "http://www.demo-studio.example/service_phone.html";
        if (TextUtils.isEmpty(this.privacyPolicyUrl)) this.privacyPolicyUrl = "https://www.demo-studio.example/privacy_phone.html";

        Log.i("META", "channelName " + this.channelName);
        Log.i("META", "getPolicyVersionUrl " + this.getPolicyVersionUrl);
        Log.i("META", "userRightPolicyUrl " + this.userRightPolicyUrl);
        Log.i("META", "privacyPolicyUrl " + this.privacyPolicyUrl);
    }

    /**
     * Non-null only while offline polling is active, so at most one polling timer exists.
     */
    Timer networkCheckTimer;
    /**
     * Example: offline at t=0 and online at t=2 s. The direct call at 0 starts the timer; ticks at
     * about 0 and 1.5 s still fail; the tick at 3 s sees a network, moves on to the QKSDK step and
     * cancels the timer.
     */
    private void checkNetwork() {
        if (NetworkUtils.checkWifiAndGPRS(this)) {
            stepAppInit(AppInitStep.QKSDK);
            // Cleared after cancelling, so a later offline check, for example after restartGame,
            // starts polling again with a new timer.
            if (networkCheckTimer != null) networkCheckTimer.cancel();
            networkCheckTimer = null;
        } else {
            // While polling, each tick finds the timer already set and only re-checks the network.
            if (networkCheckTimer == null) {
                networkCheckTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                checkNetwork();
                            }
                        });
                    }
                };
                // The first tick runs at once and then every 1500 ms; ticks run on the timer
                // thread, so each tick posts its check to the UI thread.
                networkCheckTimer.schedule(task, 0, 1500);
            }
        }
    }

    /**
     * The proxy and options must be set before game_plugin_init, and the view is fetched only
     * after init. isLoad is set last, so lifecycle forwarding begins only once the view is in
     * place.
     */
    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);

        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "false");

        // Debug builds load the test game URL, release builds the live one.
        if (PackUtil.isDebugVersion(this)) {
            mPlugin.game_plugin_set_option("gameUrl", MyApp.GAME_TEST_URL);
        } else {
            mPlugin.game_plugin_set_option("gameUrl", MyApp.GAME_URL);
        }

        mPlugin.game_plugin_init(3);

        // The engine view replaces whatever content the activity had.
        setContentView(mPlugin.game_plugin_get_view());

        isLoad = true;
    }

    /**
     * Does nothing before the engine exists. Otherwise it destroys the plugin, clears isLoad so
     * lifecycle methods stop calling into it, reinitializes JSBridge, and re-enters start-up at
     * the NetWork step. That step leads through initQkSdk and its init callback to EnterGame,
     * which builds a new engine.
     */
    private void restartGame() {
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
            isLoad = false;

            JSBridge.reinit(this);

            // 重新开始网络
            startNetworkCheck();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Returns the path of the app-specific external directory "Rst", which getExternalFilesDir
     * creates if needed.
     */
    public String getPersistentPath() {
        File f = this.getExternalFilesDir("Rst");
        return f.getPath();
    }

    public String getChannelName() {
        return this.channelName;
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it.
     */
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * The dialog appears whenever the stored version differs from the remote one, including the
     * first run, where the stored default "" differs from a remote "2". Both paths run the same
     * three calls, but the dialog path waits for onUserAgree.
     */
    private void checkUserRightPrivacy() {
        String lastPolicyVersion = MySharedPreferences.getValue(MySharedPreferences.LAST_POLICY_VERSION, "");
        Log.d("CheckUserRightPrivacy", lastPolicyVersion + "  " + this.curLastPolicyVersion);

        if (!lastPolicyVersion.equals(this.curLastPolicyVersion)) {
            UserRightDialog userRightDialog = new UserRightDialog(this, new IUserRightDialogListenner() {
                @Override
                public void onUserAgree() {
                    // Orientation is given to Platform before Sdk.onCreate, the same order as in
                    // the branch without a dialog.
                    Platform.getInstance().setIsLandScape(isLandscape);
                    Sdk.getInstance().onCreate(MainActivity.this);
                    stepAppInit(AppInitStep.Permission);
                }
            });
            userRightDialog.show();
        } else {
            Platform.getInstance().setIsLandScape(this.isLandscape);
            Sdk.getInstance().onCreate(this);
            stepAppInit(AppInitStep.Permission);
        }
    }

    /**
     * NEXT_PERMISSION_REQ_TIME holds epoch milliseconds as a string. Its default "0" lets the
     * first run request permissions; afterwards they are not requested again until that time has
     * passed.
     */
    private void checkAndRequestPermission() {

        ArrayList<String> lackedPermission = PackUtil.getLackedPermission(this);

        Long now = new Date().getTime();
        String nextReqTime = MySharedPreferences.getValue(MySharedPreferences.NEXT_PERMISSION_REQ_TIME, "0");
        Long tNextReqTime = Long.parseLong(nextReqTime);

        // Example: if the prompt was answered at time T, launches before T+172,800,000 ms (two
        // days) skip it and go straight to the ad SDK.
        if (lackedPermission.size() == 0 || now < tNextReqTime) {
            stepAppInit(AppInitStep.InitAdSDK);
        } else {
            // 请求权限
            String[] permissions = new String[lackedPermission.size()];
            lackedPermission.toArray(permissions);
            // Request code 0x400 must match the check in onRequestPermissionsResult, or start-up
            // never moves past this step.
            ActivityCompat.requestPermissions(this, permissions, 0x400);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0x400) {
            Long now = new Date().getTime();
            // 2*24*60*60*1000 = 172,800,000 is computed in int, which stays below the int maximum
            // of 2,147,483,647, before it is added to the long time.
            Long nextReqTime = now + 2 * 24 * 60 * 60 * 1000;
            MySharedPreferences.setValue(MySharedPreferences.NEXT_PERMISSION_REQ_TIME, Long.toString(nextReqTime));
            stepAppInit(AppInitStep.InitAdSDK);
        }
    }

    /**
     * isSuccess is ignored, so a failed ad SDK init still continues to the network step.
     */
    public void initAdSDK() {
        MyApp.me.initAdSDK(new IAdManagerInitListener() {
            @Override
            public void onInitOver(boolean isSuccess) {
                stepAppInit(AppInitStep.NetWork);
            }
        });
    }

    /**
     * Notifiers are registered before Sdk.init so the init result reaches InitNotifier, whose
     * onSuccess is the only path to EnterGame.
     */
    private void initQkSdk() {
        initQkNotifiers();
        // 设置SDK需要的productID，productKey这两个参数
        Sdk.getInstance().init(this, MyApp.QKSDK_PRODUCT_ID, MyApp.QKSDK_PRODUCT_KEY);
    }

    /**
     * Launches the splash-ad activity when the ad manager returns an intent, then checks the
     * network at once without waiting for the ad. It reads MyApp.adManager, so it must run after
     * initAdSDK.
     */
    public void startNetworkCheck() {
        // 创建并启动开屏广告
        Intent intent = MyApp.adManager.createSplashIntent(); // 创建开屏广告
        if (intent != null) {
            Log.d("视频", "Create Splash Intent success");
            startActivity(intent);
        } else {
            Log.d("视频", "Create Splash Intent null");
        }

        checkNetwork();
    }

    /**
     * Login and pay results go to JSBridge with status 1 for success, 0 for cancel and -1 for
     * failure. Logout and switch-account failures reach the game only after JSBridge.tsLoadFinish,
     * and before that they are only logged.
     */
    private void initQkNotifiers() {
        // 设置初始化回调，取消初始化不回调
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // 初始化成功
                Log.d("QuickSDK", "初始化成功");
                stepAppInit(AppInitStep.EnterGame);
            }

            @Override
            public void onFailed(String error, String s1) {
                // 初始化失败
                Log.d("QuickSDK", "初始化失败:" + error);
                // Init failure is not retried: the dialog's only button leaves the game through
                // Sdk.exit.
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                        .setTitle("很抱歉")
                        .setMessage("抱歉，游戏初始化失败，关注微信公众号“示例游戏客服”可联系客服。\nERR：QKIN")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit(MainActivity.this);
                            }
                        });
                builder.show();
            }
        });

        // 设置登陆回调
        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            // 登陆成功
            public void onSuccess(UserInfo userInfo) {
                // The null check only guards the log; qkLoginBack still reports success, passing
                // userInfo even when it is null.
                if (userInfo != null) {
                    Log.d("QuickSDK", "初始化失败:" + "登陆成功" +
                            "\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  " + userInfo.getUserName()
                            + "\n\rToken:  " + userInfo.getToken());
                }
                JSBridge.qkLoginBack(1, "", userInfo);
            }

            // 取消登陆
            public void onCancel() {
                Log.d("QuickSDK", "取消登陆");
                JSBridge.qkLoginBack(0, "", null);
            }

            // 登陆失败
            public void onFailed(String error, String s1) {
                Log.e("QuickSDK", "登陆失败:" + error);
                Log.e("QuickSDK", s1);
                JSBridge.qkLoginBack(-1, error, null);
            }

        });

        // 设置注销回调
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {

            // 注销成功
            public void onSuccess() {
                Log.d("QuickSDK", "注销成功");
                // Logging out rebuilds the engine from the network step, so the game starts again
                // without a session.
                restartGame();
            }

            // 注销失败
            public void onFailed(String error, String s1) {
                Log.d("QuickSDK", "注销失败:" + error);
                if (JSBridge.tsLoadFinish) {
                    JSBridge.error2game("注销失败:");
                }
            }

        });

        // 设置切换账号回调
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            // 切换帐号成功
            public void onSuccess(UserInfo info) {
                if (info != null) {
                    Log.d("QuickSDK", "切换账号成功" +
                            "\n\rUserID:  " + info.getUID() + "\n\rUserName:  " + info.getUserName()
                            + "\n\rToken:  " + info.getToken());
                    // Stored before the restart so that the rebuilt game's login() picks up this
                    // account; a null info is ignored and nothing restarts.
                    userToSwitch = info;
                    restartGame();
                }
            }

            // 取消切换帐号
            public void onCancel() {
                Log.d("QuickSDK", "取消切换账号");
                if (JSBridge.tsLoadFinish) {
                    JSBridge.error2game("取消切换账号");
                }
            }

            // 切换帐号失败
            public void onFailed(String error, String s1) {
                Log.d("QuickSDK", "切换账号失败:" + error);
                if (JSBridge.tsLoadFinish) {
                    JSBridge.error2game("切换账号失败");
                }
            }

        });

        // 设置支付回调
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            // 支付成功
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.d("QuickSDK", "支付成功，sdkOrderID:" + sdkOrderID
                        + ",cpOrderID:" + cpOrderID);
                // Cancel and failure below send only the order id; the SDK order id and extras are
                // passed as empty strings.
                JSBridge.qkPayBack(1, "", cpOrderID, sdkOrderID, extrasParams);
            }

            // 支付取消
            public void onCancel(String orderid) {
                Log.d("QuickSDK", "支付取消，cpOrderID:" + orderid);
                JSBridge.qkPayBack(0, "", orderid, "", "");
            }

            // 支付失败
            public void onFailed(String orderid, String error, String s1) {
                Log.d("QuickSDK", "支付失败:" + "pay failed" + ",cpOrderID:" + orderid + ",message:" + error);
                JSBridge.qkPayBack(-1, error, orderid, "", "");
            }
        });

        // 退出游戏回调接口
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            // 退出成功
            public void onSuccess() {
                Log.d("QuickSDK", "退出游戏");
                // Exit success closes the activity, and onDestroy then tears down the SDK and the
                // engine.
                finish();
            }

            // 退出失败
            public void onFailed(String error, String s1) {
                Log.d("QuickSDK", "退出失败：" + error);
            }
        });
    }

    /**
     * Reports the role to the platform SDK. All values are passed through as given.
     */
    public void setUserInfo(
            boolean is_create_role, final String server_id, final String server_name,
            final String role_name, final String role_id, final String role_level,
            final String vip_level, final String role_balance, final String party_name,
            final String role_ctime, final String party_id,
            final String role_gender, final String role_pwr, final String party_role_id,
            final String party_role_name, final String professionId, final String profession, final String friendList) {

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(server_id);//设置服务器ID
        gameRoleInfo.setServerName(server_name);//设置服务器名
        gameRoleInfo.setGameRoleName(role_name);//设置游戏角色名
        gameRoleInfo.setGameRoleID(role_id);//设置游戏角色ID
        gameRoleInfo.setGameUserLevel(role_level);//设置游戏角色等级
        gameRoleInfo.setVipLevel(vip_level);//设置游戏vip等级
        gameRoleInfo.setGameBalance(role_balance);//设置游戏币余额
        gameRoleInfo.setPartyName(party_name);//设置角色所属工会
        gameRoleInfo.setRoleCreateTime(role_ctime);//设置游戏角色创建时间
        gameRoleInfo.setPartyId(party_id);//设置工会Id
        gameRoleInfo.setGameRoleGender(role_gender);//设置游戏角色性别
        gameRoleInfo.setGameRolePower(role_pwr);//设置游戏角色战力
        gameRoleInfo.setPartyRoleId(party_role_id);//设置角色在工会中的id
        gameRoleInfo.setPartyRoleName(party_role_name);//设置角色在工会中的名称
        gameRoleInfo.setProfessionId(professionId);//设置角色职业Id
        gameRoleInfo.setProfession(profession);
        gameRoleInfo.setFriendlist(friendList);
        User.getInstance().setGameRoleInfo(this, gameRoleInfo, is_create_role);
    }

    public void login() {
        // A pending switched account is consumed once; later calls go back to the SDK login.
        if (this.userToSwitch == null) {
            User.getInstance().login(this);
        } else {
            JSBridge.qkLoginBack(1, "", userToSwitch);
            this.userToSwitch = null;
        }
    }

    public void pay(final GameRoleInfo role, final OrderInfo order) {
        // Payment.pay takes the order before the role, the reverse of this method's parameter
        // order.
        Payment.getInstance().pay(this, order, role);
    }

    public void exit() {
        // When the platform supplies its own exit dialog, exit is called directly; otherwise a
        // local confirm dialog asks first, and Cancel only closes it.
        if (Platform.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
        // The engine is paused only once loaded, and the game is told about visibility only after
        // JSBridge.tsLoadFinish; onResume mirrors this.
        if (isLoad) {
            mPlugin.game_plugin_onPause();
            if (JSBridge.tsLoadFinish) JSBridge.setVisible(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        if (isLoad) {
            mPlugin.game_plugin_onResume();
            if (JSBridge.tsLoadFinish) JSBridge.setVisible(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
        // Stops offline polling so the timer thread does not outlive the activity.
        if (networkCheckTimer != null) networkCheckTimer.cancel();
        if (isLoad) {
            mPlugin.game_plugin_onDestory();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    public void verifyRealName() {
        // Runs on the UI thread. If extension function 105 is unsupported, nothing is sent back to
        // the game.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean isSupport = Extend.getInstance().isFunctionSupported(105);
                if (isSupport) {
                    Extend.getInstance().callFunctionWithParamsCallBack(MainActivity.this,105,new BaseCallBack(){
                        @Override
                        public void onSuccess(Object... args) {
                            // An empty result returns without any callback to the game.
                            if(args == null || args.length <= 0){
                                return;
                            }
                            //由游戏开发者自行对返回的json数据格式化
                            JSONObject json = (JSONObject) args[0];
                            Log.d("json", "==========" + json.toString());
                            // A missing field or a wrong type in any of the five fields throws
                            // here and is reported like onFailed: empty uid, both flags false and
                            // age -1.
                            try {
                                String uid = json.getString("uid");
                                int age = json.getInt("age");
                                boolean realName = json.getBoolean("realName");
                                boolean resumeGame = json.getBoolean("resumeGame");
                                String other = json.getString("other");

                                JSBridge.qkVerifyRealNameBack(uid, resumeGame, realName, age, other);
                            } catch (JSONException e) {
                                JSBridge.qkVerifyRealNameBack("", false, false, -1, "");
                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {
                            Log.d("verifyRealName","fail");
                            JSBridge.qkVerifyRealNameBack("", false, false, -1, "");
                        }
                    });
                }
            }
        });
    }

}
