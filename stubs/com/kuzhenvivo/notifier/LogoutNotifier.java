// Stand-in for the channel platform SDK: callback for a logout started by the platform.
package com.kuzhenvivo.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
