/*
 * Application subclass that stores itself in a static field on create and uses reflection to set
 * ActivityThread's mHiddenApiWarningShown field to true. It owns the static ad manager that
 * initAdSDK assigns and MainActivity reads to build the splash-ad intent. It holds the platform
 * SDK product id and key and both game URLs, forwards trim-memory levels to JSBridge once the game
 * script has loaded, and installs MultiDex as the base context attaches.
 */
package demo;

import ad.AdManager;
import ad.IAdManager;
import ad.IAdManagerInitListener;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.kuzhenvivo.GameApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class MyApp extends GameApplication implements ComponentCallbacks2 {

    public static MyApp me;
    /**
     * Null until initAdSDK runs; MainActivity.startNetworkCheck dereferences it, so ad init must
     * come first.
     */
    public static IAdManager adManager;

    // QKSDK
    public static final String QKSDK_PRODUCT_ID = "YOUR_QKSDK_PRODUCT_ID";
    public static final String QKSDK_PRODUCT_KEY = "YOUR_QKSDK_PRODUCT_KEY";

    // Game URL
    public static final String GAME_URL = "https://dlcdn.demo-studio.example/Dino/nativeandylh/index.html";
    public static final String GAME_TEST_URL = "https://dlcdn.demo-studio.example/Dino/nativeandtestylh/index.html";

    @Override
    public void onCreate(){
        super.onCreate();

        Log.i("MyApp", "V0.0.1");
        me = this;
        closeAndroidPDialog();
    }

    public void initAdSDK(IAdManagerInitListener listener) {
        Log.i("ADManager","init");

        adManager = AdManager.me;
        adManager.init(this, listener);
    }

    /**
     * Returns true only when some running process with foreground importance has the same process
     * name as this application.
     */
    public static boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Both reflective blocks catch and print any exception, so a platform lacking these classes or
     * fields continues normally. The first only looks up a constructor and makes it accessible;
     * the second marks the field as already shown on the current ActivityThread.
     */
    private static void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory (int level) {
        super.onTrimMemory(level);

        // Levels are forwarded only once JSBridge.tsLoadFinish is set; earlier calls go only to
        // the superclass.
        if (JSBridge.tsLoadFinish) JSBridge.onTrimMemory(level);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // during start-up.
        MultiDex.install(this);
    }

}
