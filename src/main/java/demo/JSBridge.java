/*
 * Static bridge between the game's script runtime and native Android services: splash-screen
 * control, ad requests, device identifiers, key/value storage, clipboard, crash-report tags, and
 * the channel SDK's login, pay, real-name and share flows. Results go back to script in two ways.
 * Most methods build a `NativeFuncCaller.<name>(...)` call string and run it through
 * `ConchJNI.RunJS`; a few reply through `ExportJavaFunction.CallBackToJS`. Splash and activity UI
 * work is posted to `m_Handler` so it runs on the main thread whatever thread called in. Almost
 * every method uses the statics `MainActivity.me` and `MainActivity.mSplashDialog`, so these must
 * be set before the bridge is used; the two flags here are cleared by `reinit`.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.kuzhenvivo.Extend;
import com.kuzhenvivo.entity.GameRoleInfo;
import com.kuzhenvivo.entity.OrderInfo;
import com.kuzhenvivo.entity.ShareInfo;
import com.kuzhenvivo.entity.UserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge
{
    /**
     * Activity handed to `reinit`; the bridge methods below reach the activity through
     * `MainActivity.me` instead.
     */
    public static Activity mMainActivity = null;
    /**
     * Set true by `tsLoadFinish()` and cleared by `reinit`. `setVisible` forwards to script only
     * while it is true, so visibility changes that arrive before the script side reports loaded
     * are dropped.
     */
    public static Boolean tsLoadFinish = false;
    /**
     * Set true by `enterHomeFinish()` and cleared by `reinit`.
     */
    public static Boolean enterHomeFinish = false;

    /**
     * Bound to the main looper, so every `Runnable` posted here runs on the UI thread, in the
     * order posted, whichever thread called the bridge method.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * Rebinds the activity and clears both flags, so after a new activity starts, `setVisible`
     * stays silent until script calls `tsLoadFinish` again.
     */
    public static void reinit(Activity activity)
    {
        Log.i("JSBridge", "reinit");
        mMainActivity = activity;
        tsLoadFinish = false;
        enterHomeFinish = false;
    }

    public static void tsLoadFinish()
    {
        JSBridge.tsLoadFinish = true;
    }

    public static void enterHomeFinish()
    {
        JSBridge.enterHomeFinish = true;
    }

    /**
     * `mSplashDialog` is read when the posted `Runnable` runs, not when `hideSplash` is called, so
     * it only needs to exist by then.
     */
    public static void hideSplash()
    {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * The color text is parsed inside the `Runnable`, so an `IllegalArgumentException` from
     * unreadable text is thrown on the UI thread, not back to the caller. For example, "#FF0000"
     * gives opaque red.
     */
    public static void setFontColor(final String color)
    {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Copies the `JSONArray` into a `String[]` on the UI thread. A `JSONException` on any element
     * skips the whole `setTips` call, so this call changes no tips.
     */
    public static void setTips(final JSONArray tips)
    {
        m_Handler.post(new Runnable() {
            public void run() {
                    try {
                        String[] arr = new String[tips.length()];
                        for (int i = 0; i < tips.length(); i++) {
                            arr[i] = tips.getString(i);
                        }
                        MainActivity.mSplashDialog.setTips(arr);
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        });
    }

    /**
     * Same parsing rule as `setFontColor`: the color string is parsed on the UI thread when the
     * post runs.
     */
    public static void bgColor(final String color)
    {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * The value is passed through unchanged; this method does no clamping.
     */
    public static void loading(final int per)
    {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setPercent(per);
            }
        });
    }

    /**
     * Not posted through `m_Handler`. `Toast.makeText` runs on the calling thread, which therefore
     * needs a `Looper`.
     */
    public static void toast(String text)
    {
        Toast.makeText(MainActivity.me,text,Toast.LENGTH_SHORT).show();//将Toast显示出来
    }
    public static void showTextInfo(final boolean isShow)
    {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });
    }
    /**
     * Boolean concatenation yields script text such as `NativeFuncCaller.setVisible(true)`.
     */
    public static void setVisible(boolean visible) {

        if (tsLoadFinish) {
            ConchJNI.RunJS("NativeFuncCaller.setVisible(" + visible + ")");
        }
    }

    /**
     * Reads the `CHANNEL` manifest meta-data. If the package lookup fails, `chn` stays null, and
     * `jsString` turns that into the quoted text "null" rather than a script null.
     */
    public static void postChannel() {
        String chn = null;
        try {
            ApplicationInfo appInfo = MainActivity.me.getPackageManager()
                    .getApplicationInfo(MainActivity.me.getPackageName(),
                            PackageManager.GET_META_DATA);
            // The same CHANNEL key that MainActivity.ReadMetaData reads. getString runs on
            // metaData, which is null when the manifest declares no meta-data for the application.
            chn = appInfo.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("channel",e.toString());
            e.printStackTrace();
        }
        ConchJNI.RunJS("NativeFuncCaller.getChannel(" + jsString(chn) + ")");
    }

    /**
     * `String.valueOf` followed by `JSONObject.quote` yields a double-quoted literal with quotes,
     * backslashes and control characters escaped, so text can be spliced into a `RunJS` call. For
     * example, `a"b` becomes `"a\"b"`, and a null value becomes `"null"`.
     */
    private static String jsString(Object value)
    {
        return JSONObject.quote(String.valueOf(value));
    }

    public static void loadBannerAd(String bannerParamsBindingString)
    {
        try {
            JSONObject bannerParams = new JSONObject(bannerParamsBindingString);

            Log.d("UnifiedBannerActivity", "因为之前都没用Banner，所以就先不处理Banner了");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Reports the banner load result to script as a bare boolean.
     */
    public static void postBannerLoad(boolean res){
        ConchJNI.RunJS("NativeFuncCaller.loadBannerBack(" + res + ")");
    }

    public static void setBannerVisible(boolean bool)
    {
        //因为之前都没用Banner，所以就先不处理Banner
        throw new Error("控制Banner的顯隱");
    }

    /**
     * Expects a JSON object with a string field `id`. Bad JSON or a missing key only prints a
     * stack trace; no load is requested and nothing is sent back to script from here.
     */
    public static void loadRewardAd(String rewardAdParamsBindingString)
    {
        Log.d("JSBridge", "loadRewardAd");
        try
        {
            JSONObject rewardAdParams = new JSONObject(rewardAdParamsBindingString);

            MyApp.adManager.loadRewardVideo(rewardAdParams.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike `loadRewardAd`, the raw parameter string goes to the ad manager unparsed.
     */
    public static void loadInterstitialAd(String interstitialAdParamsBindingString)
    {
        Log.d("JSBridge", "loadInterstitialAd " + interstitialAdParamsBindingString);
        MyApp.adManager.loadInterstitial(interstitialAdParamsBindingString);
    }
    /**
     * `result` is spliced in bare while `error_code` is wrapped in single quotes, so script
     * receives the code as a string. For example, (1, 0) becomes `loadInterstitialAdBack(1,'0')`,
     * and a null `error_code` arrives as `'null'`.
     */
    public static void loadInterstitialAdBack(Integer result, Integer error_code)
    {
        Log.d("JSBridge", "loadInterstitialAdBack " + result + " " + error_code);
        ConchJNI.RunJS("NativeFuncCaller.loadInterstitialAdBack(" + result + ",'" + error_code + "')");
    }
    public static void showInterstitialAd()
    {
        Log.d("JSBridge", "showInterstitialAd");
        MyApp.adManager.showInterstitial();
    }

    /**
     * Same quoting as `loadInterstitialAdBack`: a bare result and a single-quoted error code.
     */
    public static void showInterstitialAdBack(Integer result, Integer error_code)
    {
        Log.d("JSBridge", "showInterstitialAdBack " + result + " " + error_code);
        ConchJNI.RunJS("NativeFuncCaller.showInterstitialAdBack(" + result + ",'" + error_code + "')");
    }

        
    /**
     * Reward-ad load result sent to script as a bare boolean.
     */
    public static void postRewardLoad(boolean res){
        ConchJNI.RunJS("NativeFuncCaller.loadRewardAdBack(" + res + ")");
    }

    /**
     * The error text goes through `jsString`, so quotes or newlines in it cannot break the script
     * call.
     */
    public static void error2game(String err)
    {
        ConchJNI.RunJS("NativeFuncCaller.error2game(" + jsString(err) + ")");
    }
    public static void showRewardAd()
    {
        Log.d("JSBridge", "showRewardAd");
        MyApp.adManager.showRewardVideo();
    }

 
    /**
     * Boolean result sent bare to `showRewardAdResult`.
     */
    public static void showRewardAdResult(boolean result)
    {
        ConchJNI.RunJS("NativeFuncCaller.showRewardAdResult(" + result + ")");
    }
    
    
    /**
     * `code` goes in as a number and `message` as an escaped string literal.
     */
    public static void videoShowCallback(int code, String message){
        ConchJNI.RunJS("NativeFuncCaller.videoShowCallback(" + code + "," + jsString(message) + ")");
    }
    
    /**
     * Calls script `showSucCallback` with no arguments; the script name differs from this method's
     * name.
     */
    public static void showRewardCallback()
    {
        ConchJNI.RunJS("NativeFuncCaller.showSucCallback()");
    }
    public static void clickRewardCallback()
    {
        ConchJNI.RunJS("NativeFuncCaller.clickRewardAdBack()");
    }



    /**
     * Sends the device id and the Wi-Fi MAC to script as one JSON object. Each value keeps its
     * placeholder default when it cannot be read.
     */
    public static void  getPhoneUniqueID(){
        Log.i("JSBridge","getPhoneUniqueID ");

        TelephonyManager tm = null;
        String imei = "0000000000000";
        String mac =  "02:00:00:00:00:00";
        // `getDeviceId` is reached only when `READ_PHONE_STATE` is granted; otherwise the
        // placeholder id is sent.
        if (ContextCompat.checkSelfPermission(MainActivity.me,
                Manifest.permission.READ_PHONE_STATE) ==PackageManager.PERMISSION_GRANTED) {
            tm = (TelephonyManager)MainActivity.me.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }

        //获取MAC地址
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            // Only the interface named `wlan0` is used. A null hardware address breaks out of the
            // loop with the default MAC kept.
            for (NetworkInterface nif : interfaces) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        break;
                    }

                    StringBuilder macText = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two upper-case hex digits and a colon; a negative byte
                        // formats as its unsigned value, so -1 gives "FF". Bytes 0x0A and 0x1B
                        // give "0A:1B:", which the trim below turns into "0A:1B".
                        macText.append(String.format("%02X:",b));
                    }

                    // Guards an empty address array, where `deleteCharAt(-1)` would throw.
                    if (macText.length() > 0) {
                        macText.deleteCharAt(macText.length() - 1);
                    }
                    mac = macText.toString();
                }
            }
        } catch (Exception e) {
            // Any exception while listing interfaces is only printed; `mac` keeps whatever value
            // it held at that point.
            e.printStackTrace();
        }

        JSONObject phoneInfo = new JSONObject();

        try {
            phoneInfo.put("id",imei);
            phoneInfo.put("mac",mac);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // `phoneInfo` is spliced as its JSON text, so script receives an object literal such as
        // `getPhoneUniqueID({"id":"…","mac":"…"})`.
        ConchJNI.RunJS("NativeFuncCaller.getPhoneUniqueID(" + phoneInfo + ")");
    }

    public static void getAppOpenID(String platform){
        Log.d("Login platform", platform);
        if (platform.equals("wx")) {
            //尝试微信登录 QuickSDK 不使用
            throw new Error("尝试微信登录 QuickSDK 不使用");
        } else {
            // Builds an id from the device id, the `ANDROID_ID` setting and five build properties,
            // hashed with `MD5Util.encrypt`.
            TelephonyManager tm = null;
            String uid = "0000000000000";
            if (ContextCompat.checkSelfPermission(MainActivity.me,
                    Manifest.permission.READ_PHONE_STATE) ==PackageManager.PERMISSION_GRANTED) {
                tm = (TelephonyManager)MainActivity.me.getSystemService(Context.TELEPHONY_SERVICE);
                uid = tm.getDeviceId();
            }

            String androidId = Settings.System.getString(MainActivity.me.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null settings value is replaced by the fallback constant, so the check below
            // treats it as missing.
            if (androidId == null) androidId = "9774d56d682e549c";
            String serial = Build.SERIAL;
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String brand = Build.BRAND;
            String device = Build.DEVICE;
            // Compares the text, so a real id equal to a fallback value also counts as no id.
            if (!"0000000000000".equals(uid) || !"9774d56d682e549c".equals(androidId)) uid = MD5Util.encrypt(serial + manufacturer + model + brand + device + uid + androidId);
            else uid = null;
            // When both ids were missing, `uid` is null, and `jsString` sends the quoted text
            // "null" rather than a script null.
            ConchJNI.RunJS("NativeFuncCaller.getAppOpenId(" + jsString(uid) + ")");
        }
    }

    /**
     * Replies through `CallBackToJS` with a fixed integer rather than through `RunJS`.
     */
    public static void getASVersion()
    {
        ExportJavaFunction.CallBackToJS(JSBridge.class, "getASVersion", 28);
    }

    /**
     * The literal text "null", which is how script sends a null, deletes the key instead of
     * storing it. Any other text, including an empty string, is stored. For example, ("token",
     * "null") removes "token".
     */
    static public void setRequisiteData(String key, String data)
    {
        Log.i("JSBridge", "setRequisiteData called " + key + " " + data);

        if (data.equals("null"))
        {
            Log.i("JSBridge", key + " removed");
            MySharedPreferences.removeValue(key);
        }
        else
            MySharedPreferences.setValue(key, data);
    }

    /**
     * A missing key replies with an empty string. The callback carries only the value, not the key
     * it belongs to.
     */
    static public void getRequisiteData(String key)
    {
        Log.i("JSBridge", "get " + key);
        String data = MySharedPreferences.getValue(key, "");
        ExportJavaFunction.CallBackToJS(JSBridge.class, "getRequisiteData" , data);
    }

    /**
     * Each call starts a new thread. The outer `try` covers only creating and starting that
     * thread, not exceptions thrown inside `run`.
     */
    static public void copy2clipboard(final String content)
    {
       try{
           new Thread(new Runnable(){
               @Override
               public void run() {
                   // The worker thread gets its own Looper before touching the clipboard service;
                   // the Looper is quit before loop(), so the thread ends once the clip is set.
                   Looper.prepare();
                   ClipboardManager cmb = (ClipboardManager) MainActivity.me.getSystemService(Context.CLIPBOARD_SERVICE);
                   // "qqgrouptext" is the clip's label; the copied text is `content`.
                   ClipData mClipData = ClipData.newPlainText("qqgrouptext", content);
                   cmb.setPrimaryClip(mClipData);
                   Looper.myLooper().quitSafely();
                   Looper.loop();
               }
           }).start();
       }catch (Exception ex)
       {
           ex.printStackTrace();
       }
    }
    
    /**
     * The persistent path is escaped with `jsString` before being spliced into the script call.
     */
    static public void initPersistentPath()
    {
        String per_path = MainActivity.me.getPersistentPath();
        ConchJNI.RunJS("NativeFuncCaller.setPersistentPath("+jsString(per_path)+")");
    }
    
    /**
     * Replies through `CallBackToJS` rather than `RunJS`, with the name `MainActivity.me` reports.
     */
    static public void getChannelName()
    {
        String channelName = MainActivity.me.getChannelName();
        ExportJavaFunction.CallBackToJS(JSBridge.class, "getChannelName", channelName);
    }
    static public void setBuglyTag(String id)
    {
        // `Integer.parseInt` throws `NumberFormatException` to the caller for text that is not an
        // integer; "12" gives tag 12.
        CrashReport.setUserSceneTag(MainActivity.me.getApplicationContext(), Integer.parseInt(id));
    }
    
    static public void setBuglyUserId(String user)
    {
        // The crash-report calls here and in `setBuglyVersion` use the application context, not
        // the activity.
        CrashReport.setUserId(MainActivity.me.getApplicationContext(),user);
    }
   
    static public void setBuglyVersion(String buildNumber)
    {
        CrashReport.setAppVersion(MainActivity.me.getApplicationContext(),buildNumber);
    }

    static public void reportBuglyCustomException(String ex){
        Log.i("LayaBox", "report: " + ex);
    }

    static public void makeCrash()
    {
        Log.i("LayaBox","boooooom");
        MainActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    static public void openShareBack(boolean result)
    {
        // The boolean is wrapped in single quotes, so script receives the string 'true' or
        // 'false'.
        ConchJNI.RunJS("NativeFuncCaller.openShareBack('" + result + "')");
    }

    static public void setWxCode(String code)
    {
        // Delivers the code through the same `getAppOpenId` script callback that `getAppOpenID`
        // uses.
        ConchJNI.RunJS("NativeFuncCaller.getAppOpenId(" + jsString(code) + ")");
    }

    public static void openUrl(String url)
    {
        MainActivity.me.openUrl(url);
    }

    public static void wxLogin(String openId)
    {//openId现在没用到
        throw new Error("微信登录...");
    }

    public static void wxLoginBack(int errCode, String openId, String accessToken)
    {
        // `errCode` goes in as a number; `openId` and `accessToken` are escaped strings.
        ConchJNI.RunJS("NativeFuncCaller.wxLoginBack(" + errCode + "," + jsString(openId) + "," + jsString(accessToken) + ")");
    }

    public static void wxPay(String appId, String partnerId, String prepayId, String nonceStr)
    {
        throw new Error("微信支付...");
    }

    public static void wxPayBack(Integer errCode)
    {
        // `errCode` is single-quoted, so script receives a string; a null `Integer` arrives as
        // 'null'.
        ConchJNI.RunJS("NativeFuncCaller.wxPayBack('" + errCode + "')");
    }

    public static void qkPay(String serverID,
                             String serverName,
                             String gameRoleName,
                             String gameRoleID,
                             String gameUserLevel,
                             String vipLevel,
                             String gameBalance,
                             String partyName,
                             String roleCreateTime,
                             String partyId,
                             String gameRoleGender,
                             String gameRolePower,
                             String partyRoleId,
                             String partyRoleName,
                             String professionId,
                             String profession,
                             String friendlist,

                             String cpOrderID,
                             String goodsID,
                             int count,
                             String goodsName,
                             int amount,
                             String goodsDesc,
                             String extrasParams
                             )
    {
        // Copies the 17 role fields into `GameRoleInfo` and the 7 order fields into `OrderInfo`,
        // then calls `MainActivity.me.pay` on the calling thread, not through `m_Handler` as
        // `qkLogin` does.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverID);//游戏当前所在服，如何没有可传入默认值
        gameRoleInfo.setServerName(serverName);//游戏当前所在服名称，如何没有可传入默认值
        gameRoleInfo.setGameRoleName(gameRoleName);//角色名，如何没有可传入默认值
        gameRoleInfo.setGameRoleID(gameRoleID);//角色ID，如何没有可传入默认值
        gameRoleInfo.setGameUserLevel(gameUserLevel);//该角色的等级，如何没有可传入默认值
        gameRoleInfo.setVipLevel(vipLevel);//Vip等级，如何没有可传入默认值
        gameRoleInfo.setGameBalance(gameBalance);//代币余额，如何没有可传入默认值
        gameRoleInfo.setPartyName(partyName);//帮派名也叫帮会，是游戏中组织的名称（公会名）如何没有可传入默认值
        gameRoleInfo.setRoleCreateTime(roleCreateTime);//游戏中该角色创建时间，如何没有可传入默认值为：“”
        gameRoleInfo.setPartyId(partyId);//帮派id，是游戏中组织的id（公会id）
        gameRoleInfo.setGameRoleGender(gameRoleGender);//游戏中该角色的性别，如何没有可传入默认值为：““
        gameRoleInfo.setGameRolePower(gameRolePower);//游戏中该角色的总战力，如何没有可传入默认值为：“0”
        gameRoleInfo.setPartyRoleId(partyRoleId);//角色工会ID，如何没有可传入默认值为：“”
        gameRoleInfo.setPartyRoleName(partyRoleName);//角色工会名称，如何没有可传入默认值为：“”
        gameRoleInfo.setProfessionId(professionId);//游戏中该角色的职业id，如何没有可传入默认值为：“”
        gameRoleInfo.setProfession(profession);//游戏中该角色的职业名，如何没有可传入默认值为：“”
        gameRoleInfo.setFriendlist(friendlist);//游戏中该角色的好友关系列表，如何没有可传入默认值为：“”

        OrderInfo orderInfo= new OrderInfo();
        orderInfo.setCpOrderID(cpOrderID);//订单号必须保证唯一不能为空
        orderInfo.setGoodsName(goodsName);//商品名称
        orderInfo.setCount(count);//代表购买商品的数量
        orderInfo.setAmount(amount);//充值金额
        orderInfo.setGoodsID(goodsID);//商品ID，该款商品在游戏中的ID
        orderInfo.setGoodsDesc(goodsDesc);//商品描述
        // The price field receives the same value as the total amount, whatever `count` is; with
        // count 2 and amount 6, both fields hold 6.
        orderInfo.setPrice(amount);//商品单价
        orderInfo.setExtrasParams(extrasParams);//这个参数会通过SDK透传给支付回到的URL中


        MainActivity.me.pay(gameRoleInfo, orderInfo);
    }

    public static void isWxInstalled()
    {
        throw new Error("尝试知道玩家有没有安装微信...");
    }

    public static void isWxInstalledBack(boolean installed)
    {
        // The boolean is single-quoted, so script receives a string.
        ConchJNI.RunJS("NativeFuncCaller.isWxInstalledBack('" + installed + "')");
    }

    public static void gdtAction(String actionTypeStr, String orderInfo)
    {
        if (orderInfo.equals("null")) {
            throw new Error("gdtAction...");
        } else {
            try {
                JSONObject appOrderInfo = new JSONObject(orderInfo);
                throw new Error("gdtAction...");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void exit()
    {
        MainActivity.me.exit();
    }

    public static void onTrimMemory(int level)
    {
        // The trim level is single-quoted, so script receives it as a string, for example '15'.
        ConchJNI.RunJS("NativeFuncCaller.receiveMemoryWarning('" + level + "')");
    }

    /**
     * A null `info` sends empty `uid` and `token`. `channelType` is single-quoted while `code`
     * goes in bare, so (0, "ok", null) with channel type 3 gives `qkLoginBack(0,"ok",'3',"","")`.
     */
    public static void qkLoginBack(Number code, String msg, UserInfo info)
    {
        int channelType = Extend.getInstance().getChannelType();
        String uid = "";
        String token = "";
        if (info != null)
        {
            uid = info.getUID();
            token = info.getToken();
        } 
        ConchJNI.RunJS("NativeFuncCaller.qkLoginBack(" + code + "," + jsString(msg) + ",'" + channelType + "'," + jsString(uid) + "," + jsString(token) + ")");
    }
    public static void qkLogin()
    {
        // The login is posted to the UI thread, so the channel SDK's login runs there.
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.me.login();
            }
        });
        
    }

    public static void qkSetUserInfo(
        boolean isEntered,
        String serverID,
        String serverName,
        String gameRoleName,
        String gameRoleID,
        String gameRoleLevel,
        String vipLevel,
        String gameBalance,
        String partyName,
        String roleCreateTime,
        String partyId,
        String gameRoleGender,
        String gameRolePower,
        String partyRoleId,
        String partyRoleName,
        String professionId,
        String profession,
        String friendList
        )
    {
        // Passes all 18 values straight to `MainActivity.me.setUserInfo` in the same order, on the
        // calling thread.
        MainActivity.me.setUserInfo(
            isEntered,
            serverID,
            serverName,
            gameRoleName,
            gameRoleID,
            gameRoleLevel,
            vipLevel,
            gameBalance,
            partyName,
            roleCreateTime,
            partyId,
            gameRoleGender,
            gameRolePower,
            partyRoleId,
            partyRoleName,
            professionId,
            profession,
            friendList
        );

    }

    public static void qkGetChannelFeature()
    {
        // 105: real-name verification support flag of the channel SDK
        Log.d("JSBridge", Extend.getInstance().isFunctionSupported(105) + "");
        // Asks `Extend.getInstance()` a second time rather than reusing the value that was logged.
        ConchJNI.RunJS("NativeFuncCaller.qkGetChannelFeatureBack(" + Extend.getInstance().isFunctionSupported(105) + ")");
    }

    public static void qkVerifyRealName()
    {
        // The real-name check is posted to the UI thread, like `qkLogin`.
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.me.verifyRealName();
            }
        });
    }

    public static void qkVerifyRealNameBack(String msg, boolean isExit, boolean   isRealNameReg, int realNameIdentification, String age)
    {
        // The booleans and the identification number go in bare; `msg` and `age` are escaped
        // strings.
        ConchJNI.RunJS("NativeFuncCaller.qkVerifyRealNameBack(" + jsString(msg) + "," + isExit + "," + isRealNameReg + "," + realNameIdentification + "," + jsString(age) + ")");
    }
    
    public static void qkPayBack(int paymentCode, String message, String orderID, String channelID, String chOrderID)
    {
        // The payment code goes in as a number; the other four values are escaped strings.
        ConchJNI.RunJS("NativeFuncCaller.qkPayBack(" + paymentCode + "," + jsString(message) + "," + jsString(orderID) + "," + jsString(channelID) + "," + jsString(chOrderID) + ")");
    }

    /**
     * This method and the `qk` getters after it return the channel SDK's answer directly to the
     * caller instead of through a script callback.
     */
    public static String qkGetDeviceID()
    {
        return Extend.getInstance().getDeviceID(MainActivity.me);
    }

    public static int qkGetChannelType()
    {
        return Extend.getInstance().getChannelType();
    }

    public static void qkUploadNode(String eventType, String paramStr)
    {
        Extend.getInstance().uploadNode(MainActivity.me, eventType, paramStr);
    }

    public static String qkGetExtrasConfig(String key)
    {
        return Extend.getInstance().getExtrasConfig(key);
    }

    public static boolean qkIsFunctionSupported(int type)
    {
        return Extend.getInstance().isFunctionSupported(type);
    }

    public static String qkCallFunction(int type)
    {
        return Extend.getInstance().callFunction(MainActivity.me, type);
    }

    /**
     * The only instance method here. `getString` throws on any of the eight keys that is missing,
     * which skips the share entirely.
     */
    public void qkShare(String shareInfoStr)
    {
        try {
            JSONObject obj = new JSONObject(shareInfoStr);
            ShareInfo shareInfo = new ShareInfo();

            shareInfo.setTitle(obj.getString("title"));
            shareInfo.setContent(obj.getString("content"));
            shareInfo.setImgPath(obj.getString("imgPath"));
            shareInfo.setImgUrl(obj.getString("imgUrl"));
            shareInfo.setUrl(obj.getString("url"));
            shareInfo.setType(obj.getString("type"));
            shareInfo.setShareTo(obj.getString("shareTo"));
            shareInfo.setExtenal(obj.getString("extenal"));
            // 108: share function of the channel SDK
            Extend.getInstance().callFunctionWithParams(MainActivity.me, 108, shareInfo);  
         } catch (JSONException e) {
            e.printStackTrace();
        } 
    }


    public static void callPlugin (int pluginId,String params,String dat1,String dat2,String dat3)
    {
        // Forwards all five arguments unchanged, with `MainActivity.me` as the context.
        Extend.getInstance().callPlugin(MainActivity.me,pluginId,params,dat1,dat2,dat3);
    }
  

    public static void testHasASVersion()
    {
    }


    public static void setExpressAdVisible(String boolStr) { }
}
