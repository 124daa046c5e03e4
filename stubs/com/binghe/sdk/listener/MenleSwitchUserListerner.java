// Stand-in for the Bing He SDK (sign-in and billing service, not available here): only what KxyxSDK calls.
package com.binghe.sdk.listener;

public interface MenleSwitchUserListerner {
    void callback(int code, String msg);
}
