// Stand-in for the channel platform SDK: callback for the result of User.login.
package com.kuzhenvivo.notifier;

import com.kuzhenvivo.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
