/* Part of the platform server stand-in (see PlatformServer). */
package server;

import com.telrevo.util.PasswordUtils;

import org.json.JSONObject;

import java.util.Random;

/**
 * The platform server stand-in's routes of one area (see PlatformServer): MZB account screens -
 * login, try-play guest accounts, third-party login, forgotten password (bound phone, SMS code kept
 * in smsCodes as the phone would receive it, reset) and customer service contacts.
 */
class AccountRoutes {
    private static final Random RANDOM = new Random();

    static void register(final PlatformServer server) {
        server.route("public/login", params -> {
            PlatformServer.Account account = server.signedIn(params);
            return account == null ? PlatformServer.fail("用户名或密码错误") : PlatformServer.ok(user(account, null));
        });
        // A new guest account; its password is handed out once, in plain text, for the try-play page.
        server.route("public/try_play", params -> {
            String username;
            do {
                username = "guest" + (100000 + RANDOM.nextInt(900000));
            } while (server.accounts.containsKey(username));
            String password = newPassword();
            return PlatformServer.ok(user(server.addAccount(username, PasswordUtils.encrypt(password)), password));
        });
        // The user a sign-in service vouched for; each login gives the account a fresh password.
        server.route("public/third_login", params -> {
            String openid = params.get("openid");
            if (openid == null || openid.isEmpty()) {
                return PlatformServer.fail("授权失败");
            }
            String username = params.get("platform").toLowerCase() + "_" + openid;
            String password = newPassword();
            PlatformServer.Account account = server.accounts.get(username);
            if (account == null) {
                account = server.addAccount(username, "");
                account.nickname = params.get("nickname");
                account.headImg = params.get("head_img");
            }
            account.password = PasswordUtils.encrypt(password);
            return PlatformServer.ok(user(account, password));
        });
        server.route("public/get_bind_phone", params -> {
            PlatformServer.Account account = server.accounts.get(params.get("username"));
            return account == null ? PlatformServer.fail("用户不存在") : PlatformServer.ok(new JSONObject().put("mobile", PlatformServer.mobileOf(account)));
        });
        server.route("public/send_forget_code", params -> {
            String mobile = params.get("mobile");
            if (byMobile(server, mobile) == null) {
                return PlatformServer.fail("该手机未绑定账号");
            }
            server.smsCodes.put(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
            return PlatformServer.ok(null).put("info", "验证码已发送");
        });
        server.route("public/reset_password", params -> {
            String mobile = params.get("mobile");
            PlatformServer.Account account = byMobile(server, mobile);
            String code = server.smsCodes.get(mobile);
            if (account == null || code == null || !code.equals(params.get("code"))) {
                return PlatformServer.fail("验证码错误");
            }
            server.smsCodes.remove(mobile);
            account.password = params.get("password");
            return PlatformServer.ok(null).put("info", "密码已重置");
        });
        server.route("public/service_info", params ->
                PlatformServer.ok(new JSONObject().put("phone", server.servicePhone).put("qq", server.serviceQq)));
    }

    private static JSONObject user(PlatformServer.Account account, String password) throws Exception {
        JSONObject user = new JSONObject().put("username", account.username).put("nickname", account.nickname)
                .put("head_img", account.headImg).put("mobile", PlatformServer.mobileOf(account));
        return password == null ? user : user.put("password", password);
    }

    /** The one account the phone is bound to (user/bind_phone binds a phone to one account only). */
    static PlatformServer.Account byMobile(PlatformServer server, String mobile) {
        for (PlatformServer.Account account : server.accounts.values()) {
            if (!account.mobile.isEmpty() && account.mobile.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    private static String newPassword() {
        return "p" + (10000000 + RANDOM.nextInt(90000000));
    }
}
