// Stand-in for the channel platform SDK: callback for the result of Sdk.exit.
package com.kuzhenvivo.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
