// Stand-in for the vivo ad SDK: the app's answers about which device data may be used.
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseLocation();

    public abstract VLocation getLocation();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseWriteExternal();
}
