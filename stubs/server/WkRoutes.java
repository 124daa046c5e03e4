/*
 * Part of the platform server stand-in (see PlatformServer): its WK route,
 * public/together_user_info, trades a WK token (checked with the WK server stand-in, WkServer)
 * for the user's id, answered as "uid" at the top level. WkServer.start registers it, and
 * PlatformServer.start while a WK server stand-in exists.
 */
package server;

class WkRoutes {
    static void register(final PlatformServer platform, final WkServer wk) {
        platform.route("public/together_user_info", new PlatformServer.Route() {
            @Override
            public org.json.JSONObject handle(java.util.Map<String, String> params) throws Exception {
                WkServer.Account account = wk.accountOf(params.get("token"));
                if (account == null || !"200".equals(params.get("platform"))) {
                    return PlatformServer.fail("invalid token");
                }
                return PlatformServer.ok(null).put("uid", account.id);
            }
        });
    }
}
