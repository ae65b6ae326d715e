// Stand-in for the channel platform SDK: callback for the result of Payment.pay.
package com.kuzhenvivo.notifier;

public interface PayNotifier {

    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
