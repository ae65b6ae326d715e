// Stand-in for the game engine's Java-to-script return path: the answer is logged, as there is no
// script engine here.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static final String TAG = "ExportJavaFunction";

    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i(TAG, cls.getSimpleName() + "." + method + "(" + value + ")");
    }
}
