/*
 * A thin static bridge to the SGSDK library. It forwards application lifecycle events to SGSDK and
 * submits role data through ShuGuoUser.
 */
package com.telrevo.api;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.shuguo.sdk.SGSDK;
import com.shuguo.sdk.UserExtraData;
import com.shuguo.sdk.plugin.ShuGuoUser;

public class SgSdkBridge {
    public static void terminate() {
        SGSDK.getInstance().onTerminate();
    }

    /**
     * balance and ServerId arrive as strings and are parsed to int here. If either is null or
     * non-numeric, the whole submission is skipped and only the stack trace is printed.
     */
    public static void submitRoleData(int type, String ServerId, String ServerName, String RoleId, String RoleName, String lvl, String balance) {

        try {
            UserExtraData extraData = new UserExtraData();
            extraData.setDataType(type);
            extraData.setMoneyNum(Integer.valueOf(balance));
            // Creation time and level-up time are both set to the current time in whole seconds,
            // whatever type is reported; for example, 12,345 ms becomes 12.
            extraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
            extraData.setRoleID(RoleId);
            extraData.setRoleName(RoleName);
            extraData.setRoleLevel(lvl);
            extraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
            extraData.setServerID(Integer.valueOf(ServerId));
            extraData.setServerName(ServerName);
            ShuGuoUser.getInstance().submitExtraData(extraData);


        } catch (NumberFormatException ex) {

            ex.printStackTrace();
        }


    }

    public static void notifyAppCreate(Application app) {
        // Each notify method passes its arguments unchanged to the matching SGSDK hook.
        SGSDK.getInstance().onAppCreate(app);
    }

    public static void notifyAppAttachBaseContext(Application app, Context base) {
        SGSDK.getInstance().onAppAttachBaseContext(app, base);
    }

    public static void notifyAppConfigurationChanged(Application app, Configuration newConfig) {
        SGSDK.getInstance().onAppConfigurationChanged(app, newConfig);
    }
}
