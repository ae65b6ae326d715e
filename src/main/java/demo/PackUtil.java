/*
 * Two queries about the running app: which of its requested permissions are not yet granted, and
 * whether it was built debuggable.
 */
package demo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class PackUtil {

    /**
     * The permissions that the manifest requests and that are not granted yet.
     */
    public static ArrayList<String> getLackedPermission(Context context) {
        ArrayList<String> lacked = new ArrayList<>();
        try {
            // GET_PERMISSIONS is the flag that has requestedPermissions filled in from the
            // manifest.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // An app that requests no permissions has a null array here, and the result is then an
            // empty list.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        lacked.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only printed, so the caller gets an empty list rather than an
            // exception.
            e.printStackTrace();
        }
        return lacked;
    }

    public static boolean isDebugVersion(Context context) {
        // True only when the debuggable bit is set in the app's flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
