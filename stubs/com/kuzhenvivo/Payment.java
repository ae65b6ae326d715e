// Stand-in for the channel platform SDK: billing, which answers unpaid unless a test asks it to pay.
package com.kuzhenvivo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kuzhenvivo.entity.GameRoleInfo;
import com.kuzhenvivo.entity.OrderInfo;
import com.kuzhenvivo.notifier.PayNotifier;

import java.util.UUID;

public class Payment {

    private static final Payment INSTANCE = new Payment();

    /** Only a test sets this; when false (the default) every order ends unpaid. */
    private static boolean paying;

    private Payment() {
    }

    public static Payment getInstance() {
        return INSTANCE;
    }

    /** Test hook: only a test calls this, to have orders paid. */
    public static void setPaying(boolean paying) {
        Payment.paying = paying;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        final PayNotifier notifier = Platform.getInstance().getPayNotifier();
        if (notifier == null) {
            return;
        }
        final String cpOrderID = order.getCpOrderID();
        final String extrasParams = order.getExtrasParams();
        final boolean paid = paying;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    notifier.onSuccess(UUID.randomUUID().toString(), cpOrderID, extrasParams);
                } else {
                    notifier.onFailed(cpOrderID, "unpaid", "");
                }
            }
        });
    }
}
