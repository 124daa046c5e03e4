/* Part of the platform server stand-in (see PlatformServer). */
package server;

import org.json.JSONObject;

import java.util.Map;

/**
 * The platform server stand-in's pay routes (see PlatformServer). Alipay, WeChat and UnionPay only
 * create the order and hand out what the client pays it with; billing is not rebuilt, so the pay
 * pages answer the order unpaid and get_order_status reports it so. A cash-coupon (doConvertLQ) or
 * platform-coin (doConvert) payment comes from the account's own balance: taken when the balance
 * covers the amount, refused when it does not.
 */
class PayRoutes {
    static void register(final PlatformServer server) {
        server.route("pay/doalipay", params -> {
            PlatformServer.Account account = server.signedIn(params);
            if (account == null) {
                return PlatformServer.fail("请先登录");
            }
            PlatformServer.Order order = newOrder(server, account, params, "alipay", 0);
            String androidParams = "out_trade_no=" + order.orderSn + "&total_fee=" + order.amount
                    + "&subject=" + (order.goods == null ? "" : order.goods);
            return PlatformServer.ok(new JSONObject().put("android_params", androidParams).put("out_trade_no", order.orderSn));
        });
        server.route("pay/getsftweixin_url", params -> webOrder(server, params, "wechat", "sftweixin_page"));
        server.route("pay/getkuaijie_url", params -> webOrder(server, params, "union", "kuaijie_page"));
        PlatformServer.Route page = params -> {
            PlatformServer.Order order = server.orders.get(params.get("order_sn"));
            if (order == null) {
                return PlatformServer.fail("订单不存在");
            }
            return PlatformServer.ok(new JSONObject().put("order_sn", order.orderSn).put("status", order.status))
                    .put("info", order.status == 1 ? "paid" : "unpaid");
        };
        server.route("pay/sftweixin_page", page);
        server.route("pay/kuaijie_page", page);
        server.route("pay/doConvertLQ", params -> convert(server, params, true));
        server.route("pay/doConvert", params -> convert(server, params, false));
        server.route("user/get_order_status", params -> {
            PlatformServer.Account account = server.signedIn(params);
            if (account == null) {
                return PlatformServer.fail("请先登录");
            }
            PlatformServer.Order order = server.orders.get(params.get("order_sn"));
            if (order == null || !order.username.equals(account.username)) {
                return PlatformServer.fail("订单不存在");
            }
            return PlatformServer.ok(new JSONObject().put("status", String.valueOf(order.status))
                    .put("total_fee", order.amount).put("order_sn", order.orderSn)
                    .put("create_time", String.valueOf(order.time)));
        });
    }

    /** WeChat and UnionPay: the order and the URL of its pay page on this server. */
    private static JSONObject webOrder(PlatformServer server, Map<String, String> params, String way, String page) throws Exception {
        PlatformServer.Account account = server.signedIn(params);
        if (account == null) {
            return PlatformServer.fail("请先登录");
        }
        PlatformServer.Order order = newOrder(server, account, params, way, 0);
        String url = server.baseUrl() + "/api.php?m=pay&a=" + page + "&order_sn=" + order.orderSn;
        return PlatformServer.ok(new JSONObject().put("pay_url", url).put("order_sn", order.orderSn));
    }

    /** Pays the order from the account's cash coupons (back coin) or platform coins. */
    private static JSONObject convert(PlatformServer server, Map<String, String> params, boolean coupon) throws Exception {
        PlatformServer.Account account = server.signedIn(params);
        if (account == null) {
            return PlatformServer.fail("请先登录");
        }
        int fee;
        try {
            fee = (int) Math.ceil(Double.parseDouble(params.get("total_fee")));
        } catch (RuntimeException e) {
            return PlatformServer.fail("金额错误");
        }
        if (fee <= 0) {
            return PlatformServer.fail("金额错误");
        }
        int balance = coupon ? account.backCoin : account.coin;
        if (balance < fee) {
            return PlatformServer.fail(coupon ? "礼券余额不足" : "平台币余额不足");
        }
        if (coupon) {
            account.backCoin -= fee;
        } else {
            account.coin -= fee;
        }
        newOrder(server, account, params, coupon ? "cash_coupon" : "coin", 1);
        return PlatformServer.ok(null).put("info", "支付成功");
    }

    private static PlatformServer.Order newOrder(PlatformServer server, PlatformServer.Account account,
                                                 Map<String, String> params, String way, int status) {
        PlatformServer.Order order = new PlatformServer.Order();
        order.orderSn = "P" + System.currentTimeMillis() + server.orders.size();
        order.username = account.username;
        order.amount = params.get("total_fee");
        order.way = way;
        order.goods = params.get("goods");
        order.time = System.currentTimeMillis() / 1000;
        order.status = status;
        server.orders.put(order.orderSn, order);
        return order;
    }
}
