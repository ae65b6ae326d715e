// Stand-in for the channel platform SDK: signs in a local guest and keeps the reported role.
package com.kuzhenvivo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kuzhenvivo.entity.GameRoleInfo;
import com.kuzhenvivo.entity.UserInfo;
import com.kuzhenvivo.notifier.LoginNotifier;

import java.util.UUID;

public class User {

    private static final String TAG = "QkUser";
    private static final User INSTANCE = new User();

    /** The guest's uid, made on the first login and kept for the rest of the process. */
    private String guestUid;
    private UserInfo userInfo;
    private GameRoleInfo gameRoleInfo;

    private User() {
    }

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        if (guestUid == null) {
            guestUid = UUID.randomUUID().toString();
        }
        final UserInfo info = new UserInfo(guestUid, "guest", UUID.randomUUID().toString());
        userInfo = info;
        final LoginNotifier notifier = Platform.getInstance().getLoginNotifier();
        if (notifier != null) {
            new Handler(Looper.getMainLooper()).post(() -> notifier.onSuccess(info));
        }
    }

    /** The signed-in user, or null when nobody has signed in. */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        gameRoleInfo = roleInfo;
        if (roleInfo == null) {
            return;
        }
        Log.d(TAG, "role " + roleInfo.getGameRoleID() + " " + roleInfo.getGameRoleName()
                + " on server " + roleInfo.getServerID() + (isCreateRole ? " created" : " entered"));
    }
}
