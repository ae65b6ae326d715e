// Stand-in for the channel platform SDK: callback for the result of Sdk.init.
package com.kuzhenvivo.notifier;

public interface InitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
