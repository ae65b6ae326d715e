// Stand-in for the game engine's script bridge: there is no script engine here, so the script that
// the app would run is logged, and the game's answers can be read from the log.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
