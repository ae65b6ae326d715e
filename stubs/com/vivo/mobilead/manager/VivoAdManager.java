// Stand-in for the vivo ad SDK: init always succeeds, reported on the main thread.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdSupport;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, final VInitCallback callback) {
        AdSupport.post(callback::suceess);
    }
}
