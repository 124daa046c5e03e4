// Stand-in for the ShuGuo SDK (sign-in and billing service, not available here): the one
// listener ShuGuoPlatform answers through.
package com.shuguo.sdk.platform;

import com.shuguo.sdk.verify.UToken;

public interface ShuGuoInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken uToken);

    void onLogout();

    void onPayResult(int code, String msg);

    void onSwitchAccount(UToken uToken);
}
