// Stand-in for the channel platform SDK: holds the notifiers the game registers.
package com.kuzhenvivo;

import com.kuzhenvivo.notifier.ExitNotifier;
import com.kuzhenvivo.notifier.InitNotifier;
import com.kuzhenvivo.notifier.LoginNotifier;
import com.kuzhenvivo.notifier.LogoutNotifier;
import com.kuzhenvivo.notifier.PayNotifier;
import com.kuzhenvivo.notifier.SwitchAccountNotifier;

public class Platform {

    private static final Platform INSTANCE = new Platform();

    private boolean isLandScape;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    private Platform() {
    }

    public static Platform getInstance() {
        return INSTANCE;
    }

    public void setIsLandScape(boolean isLandScape) {
        this.isLandScape = isLandScape;
    }

    /** The stand-in has no exit dialog of its own, so the game asks before calling Sdk.exit. */
    public boolean isShowExitDialog() {
        return false;
    }

    public void setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public void setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public void setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public void setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public void setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }
}
