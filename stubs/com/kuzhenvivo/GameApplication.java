// Stand-in for the channel platform SDK: base application that keeps the context for the stand-in.
package com.kuzhenvivo;

import android.app.Application;
import android.content.Context;

public class GameApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /** The application context, or null before any GameApplication has been created. */
    static Context getAppContext() {
        return appContext;
    }
}
