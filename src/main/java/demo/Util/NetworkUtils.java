/*
 * Reports whether the device's active network is connected and is either wifi or mobile data.
 */
package demo.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True while a wifi or mobile network is connected.
     */
    public static boolean checkWifiAndGPRS(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network and gives false; other types, such as
        // ethernet, also give false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_MOBILE);
    }
}
