// Stand-in for the HTML5 game engine: it keeps its options and, on init, makes a plain view that
// names the game URL it would run; pause, resume and destroy are logged. No game runs here.
package demo.layaair.game.Market;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import demo.layaair.game.IMarket.IPlugin;
import demo.layaair.game.IMarket.IPluginRuntimeProxy;

import java.util.HashMap;
import java.util.Map;

public class GameEngine implements IPlugin {
    public static final String TAG = "GameEngine";

    private final Context context;
    private final Map<String, String> options = new HashMap<>();
    private IPluginRuntimeProxy proxy;
    private TextView view;

    public GameEngine(Context context) {
        this.context = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        options.put(key, value);
    }

    @Override
    public void game_plugin_init(int threadMode) {
        String gameUrl = options.get("gameUrl");
        Log.i(TAG, "init " + gameUrl + " files in " + proxy.getCacheDir());
        view = new TextView(context);
        view.setText(gameUrl);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
    }

    @Override
    public View game_plugin_get_view() {
        return view;
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "pause");
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "resume");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "destroy");
    }
}
