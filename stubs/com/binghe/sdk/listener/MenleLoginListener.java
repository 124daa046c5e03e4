// Stand-in for the Bing He SDK (sign-in and billing service, not available here): only what KxyxSDK calls.
package com.binghe.sdk.listener;

import com.binghe.sdk.model.User;

public interface MenleLoginListener {
    void callback(int code, String msg, User user);
}
