/* Part of the platform server stand-in (see PlatformServer). */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The platform server stand-in's routes of one area (see PlatformServer): messages,
 * recharge records, gift bags, phone binding and password change. Lists come in pages of 10, with
 * the whole count as "count".
 */
class MineRoutes {
    private static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    static void register(final PlatformServer server) {
        server.route("user/message", params -> {
            PlatformServer.Account account = server.signedIn(params);
            if (account == null) {
                return PlatformServer.fail("请先登录");
            }
            JSONArray data = new JSONArray();
            for (PlatformServer.Message m : page(account.messages, params)) {
                data.put(new JSONObject().put("id", m.id).put("title", m.title).put("status", m.read ? "1" : "0"));
            }
            return PlatformServer.ok(data).put("count", account.messages.size());
        });
        server.route("user/message_detail", params -> {
            PlatformServer.Account account = server.signedIn(params);
            if (account == null) {
                return PlatformServer.fail("请先登录");
            }
            for (PlatformServer.Message m : account.messages) {
                if (m.id.equals(params.get("id"))) {
                    m.read = true;
                    return PlatformServer.ok(new JSONObject().put("title", m.title).put("content", m.content));
                }
            }
            return PlatformServer.fail("信息不存在");
        });
        server.route("user/order", params -> {
            PlatformServer.Account account = server.signedIn(params);
            if (account == null) {
                return PlatformServer.fail("请先登录");
            }
            List<PlatformServer.Order> mine = new ArrayList<>();
            for (PlatformServer.Order order : server.orders.values()) {
                if (order.username.equals(account.username)) {
                    mine.add(0, order);
                }
            }
            JSONArray data = new JSONArray();
            for (PlatformServer.Order o : page(mine, params)) {
                data.put(new JSONObject().put("username", o.username).put("pay_bank_name", o.goods)
                        .put("money", o.amount).put("create_time", o.time).put("order_sn", o.orderSn));
            }
            return PlatformServer.ok(data).put("count", mine.size());
        });
        server.route("gift/gift_list", params -> {
            PlatformServer.Account account = server.signedIn(params);
            if (account == null) {
                return PlatformServer.fail("请先登录");
            }
            JSONArray data = new JSONArray();
            for (PlatformServer.GiftBag g : page(server.giftBags, params)) {
                data.put(new JSONObject().put("id", g.id).put("game_name", g.game).put("name", g.name)
                        .put("value", g.value).put("icon", g.icon).put("claim_time", g.claimTime)
                        .put("code", account.giftCodes.get(g.id)));
            }
            return PlatformServer.ok(data).put("count", server.giftBags.size());
        });
        server.route("gift/get_code", params -> {
            PlatformServer.Account account = server.signedIn(params);
            if (account == null) {
                return PlatformServer.fail("请先登录");
            }
            for (PlatformServer.GiftBag g : server.giftBags) {
                if (g.id.equals(params.get("id"))) {
                    if (g.claimTime == null || g.claimTime.isEmpty()) {
                        return PlatformServer.fail("未到领取时间");
                    }
                    String code = account.giftCodes.get(g.id);
                    if (code == null) {
                        code = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
                        account.giftCodes.put(g.id, code);
                    }
                    return PlatformServer.ok(new JSONObject().put("code", code));
                }
            }
            return PlatformServer.fail("礼包不存在");
        });
        server.route("user/bind_code", params -> {
            String mobile = params.get("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return PlatformServer.fail("手机号码不能为空");
            }
            server.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return PlatformServer.ok(null).put("info", "验证码已发送");
        });
        server.route("user/bind_phone", params -> {
            PlatformServer.Account account = server.signedIn(params);
            if (account == null) {
                return PlatformServer.fail("请先登录");
            }
            String mobile = params.get("mobile");
            String code = server.smsCodes.get(mobile);
            if (code == null || !code.equals(params.get("code"))) {
                return PlatformServer.fail("验证码错误");
            }
            PlatformServer.Account holder = AccountRoutes.byMobile(server, mobile);
            if (holder != null && holder != account) {
                return PlatformServer.fail("该手机已绑定其他账号");
            }
            server.smsCodes.remove(mobile);
            account.mobile = mobile;
            return PlatformServer.ok(null).put("info", "绑定成功");
        });
        server.route("user/change_password", params -> {
            PlatformServer.Account account = server.signedIn(params);
            if (account == null) {
                return PlatformServer.fail("请先登录");
            }
            if (!account.password.equals(params.get("old_password"))) {
                return PlatformServer.fail("原密码错误");
            }
            account.password = params.get("new_password");
            return PlatformServer.ok(null).put("info", "修改成功");
        });
    }

    /** The page "pageno" (from 1) of the list. */
    private static <T> List<T> page(List<T> all, Map<String, String> params) {
        int pageNo = Math.max(1, Integer.parseInt(params.get("pageno")));
        int from = Math.min(all.size(), (pageNo - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }
}
