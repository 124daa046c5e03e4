/* Part of the platform server stand-in (see PlatformServer). */
package server;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The platform server stand-in's routes of one area (see PlatformServer): MZB core - first-load,
 * role reports, register, user info and the agreement.
 */
class CoreRoutes {
    static void register(final PlatformServer server) {
        // The first start of the game on a device; every report keeps its params (m and a too).
        server.route("select/first_load", new PlatformServer.Route() {
            @Override
            public JSONObject handle(Map<String, String> params) throws Exception {
                server.reports.add(new LinkedHashMap<>(params));
                return PlatformServer.ok(null);
            }
        });
        PlatformServer.Route role = new PlatformServer.Route() {
            @Override
            public JSONObject handle(Map<String, String> params) throws Exception {
                if (!server.accounts.containsKey(params.get("username"))) {
                    return PlatformServer.fail("用户不存在");
                }
                server.reports.add(new LinkedHashMap<>(params));
                return PlatformServer.ok(new JSONObject().put("err", 0).put("errmsg", "success"));
            }
        };
        server.route("player/rolecreate", role);
        server.route("player/upgrade", role);
        server.route("public/register", new PlatformServer.Route() {
            @Override
            public JSONObject handle(Map<String, String> params) throws Exception {
                String username = params.get("username");
                if (username == null || username.isEmpty() || params.get("password") == null) {
                    return PlatformServer.fail("请输入用户名和密码");
                }
                if (server.accounts.containsKey(username)) {
                    return PlatformServer.fail("用户名已存在");
                }
                PlatformServer.Account account = server.addAccount(username, params.get("password"));
                return PlatformServer.ok(new JSONObject().put("username", account.username)
                        .put("nickname", account.nickname).put("head_img", account.headImg)
                        .put("mobile", PlatformServer.mobileOf(account)));
            }
        });
        // The signed-in user (HttpClient.post sends username and encrypted password).
        server.route("public/getUserInfo", new PlatformServer.Route() {
            @Override
            public JSONObject handle(Map<String, String> params) throws Exception {
                PlatformServer.Account account = server.signedIn(params);
                if (account == null) {
                    return PlatformServer.fail("请先登录");
                }
                String unread = "0";
                for (PlatformServer.Message message : account.messages) {
                    if (!message.read) {
                        unread = "1";
                    }
                }
                return PlatformServer.ok(new JSONObject().put("username", account.username)
                        .put("nickname", account.nickname).put("head_img", account.headImg)
                        .put("mobile", PlatformServer.mobileOf(account))
                        .put("back_coin", String.valueOf(account.backCoin))
                        .put("coin", String.valueOf(account.coin)).put("message", unread));
            }
        });
        server.route("public/agreement", new PlatformServer.Route() {
            @Override
            public JSONObject handle(Map<String, String> params) throws Exception {
                return PlatformServer.ok(new JSONObject().put("agreement", server.agreement));
            }
        });
    }
}
