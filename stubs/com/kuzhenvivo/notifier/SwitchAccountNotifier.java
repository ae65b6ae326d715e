// Stand-in for the channel platform SDK: callback for an account switch started by the platform.
package com.kuzhenvivo.notifier;

import com.kuzhenvivo.entity.UserInfo;

public interface SwitchAccountNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
