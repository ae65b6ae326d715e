// Stand-in for the channel platform SDK: extra functions (real name, share), device id and config.
package com.kuzhenvivo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.kuzhenvivo.entity.ShareInfo;
import com.kuzhenvivo.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {

    private static final String TAG = "QkExtend";

    /** Function type of the real-name check. */
    private static final int FUNC_REAL_NAME = 105;
    /** Function type of sharing. */
    private static final int FUNC_SHARE = 108;

    /** Channel number this stand-in reports; the real platform reports the one of the build's channel. */
    private static final int CHANNEL_TYPE = 1;

    private static final Extend INSTANCE = new Extend();

    private Extend() {
    }

    public static Extend getInstance() {
        return INSTANCE;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == FUNC_REAL_NAME || funcType == FUNC_SHARE;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, final BaseCallBack callBack) {
        if (callBack == null) {
            return;
        }
        final JSONObject record;
        final String error;
        if (funcType == FUNC_REAL_NAME) {
            record = realNameRecord();
            error = record == null ? "not logged in" : null;
        } else {
            record = null;
            error = "unsupported";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(record);
                } else {
                    callBack.onFailed(error);
                }
            }
        });
    }

    public void callFunctionWithParams(Activity activity, int funcType, Object... params) {
        if (funcType != FUNC_SHARE) {
            Log.d(TAG, "unsupported function " + funcType);
            return;
        }
        if (params == null || params.length == 0 || !(params[0] instanceof ShareInfo)) {
            Log.d(TAG, "share without a ShareInfo");
            return;
        }
        ShareInfo shareInfo = (ShareInfo) params[0];
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.getContent() + " " + shareInfo.getUrl());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.d(TAG, "no app to share with");
        }
    }

    /** For 105, the signed-in user's real-name record as JSON text; null otherwise. */
    public String callFunction(Activity activity, int funcType) {
        if (funcType != FUNC_REAL_NAME) {
            return null;
        }
        JSONObject record = realNameRecord();
        return record == null ? null : record.toString();
    }

    public String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }

    /** The app's manifest meta-data value for key, or null when absent. */
    @SuppressWarnings("deprecation")
    public String getExtrasConfig(String key) {
        Context context = GameApplication.getAppContext();
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData == null) {
                return null;
            }
            Object value = appInfo.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void uploadNode(Activity activity, String eventType, String params) {
        Log.d(TAG, "uploadNode " + eventType + " " + params);
    }

    public void callPlugin(Activity activity, int pluginId, String params, String dat1, String dat2, String dat3) {
        Log.d(TAG, "callPlugin " + pluginId + " " + params + " " + dat1 + " " + dat2 + " " + dat3);
    }

    /** A guest has no real-name record, so this reports it unverified; null when nobody is signed in. */
    private JSONObject realNameRecord() {
        UserInfo user = User.getInstance().getUserInfo();
        if (user == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("uid", user.getUID());
            json.put("age", 0);
            json.put("realName", false);
            json.put("resumeGame", true);
            json.put("other", "");
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
}
