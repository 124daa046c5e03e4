/*
 * Persists a successful login to shared preferences, then notifies the SDK's login listener, if
 * one is set, with the account, nickname and avatar.
 */
package com.telrevo.api;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.UserInfoBean;
import com.telrevo.util.PasswordUtils;
import com.telrevo.util.SpUtil;

public class LoginStateSaver {
    public void saveLoginState(String account, String pass, String nick_name, String img, String mobile) {

        SpUtil.put("isAuto", true);
        SpUtil.put("account", account);
        // Only the encrypted form of the password is stored, and the mobile number is saved but
        // not passed to the listener.
        SpUtil.put("pass", PasswordUtils.encrypt(pass));
        SpUtil.put("isLogin", true);
        SpUtil.put("nickname", nick_name);
        SpUtil.put("head_img", img);
        SpUtil.put("mobile", mobile);
        KxyxSDK kxyxSdk = KxyxSDK.getInstance();
        if (kxyxSdk.mOnLoginListener != null) {
            kxyxSdk.mOnLoginListener.onSuccess(new UserInfoBean(account, nick_name, img));
        }
    }
}
