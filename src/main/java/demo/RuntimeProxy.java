package demo;

import android.app.Activity;

import demo.layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * What the game engine asks of the app: the folder that the game's files are kept in.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }

    @Override
    public String getCacheDir() {
        // The app's private cache folder, which the system may clear when storage runs low.
        return mActivity.getCacheDir().getPath();
    }
}
