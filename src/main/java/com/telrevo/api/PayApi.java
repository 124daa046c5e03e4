/*
 * Creates payment orders on the platform and reads their status. Each public create method fills a
 * parameter map starting with the game id from KxyxSDK, and adds goods, goods_desc and ext only
 * when they are non-null. createQuickPayOrder posts itself; the other create methods hand the map
 * to one of four private request helpers, one per endpoint. Alipay and WeChat replies become a
 * PayOrderBean of a payload or URL plus an order number, while the two convert endpoints return
 * only the reply's info string. getOrderStatus also forwards each outcome to the SDK's pay
 * listener, if one is set.
 */
package com.telrevo.api;

import android.text.TextUtils;
import android.util.Log;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.OrderStatusBean;
import com.telrevo.bean.PayOrderBean;
import com.telrevo.bean.PayStateBean;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayApi {
    /**
     * Reports to two places: the caller's callback and, when set, the SDK-wide pay listener. The
     * listener gets a PayStateBean holding the server status on success, and status "3" with the
     * failure message on failure.
     */
    public void getOrderStatus(String order_sn, final ValueCallBack<OrderStatusBean> callback) {
        final KxyxSDK kxyxSdk = KxyxSDK.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", order_sn);

        HttpClient.post("https://platform.example/api.php?m=user&a=get_order_status", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                // On failure the callback hears first and the pay listener second.
                callback.onFail(info);
                if (kxyxSdk.mOnPayListener != null) {
                    kxyxSdk.mOnPayListener.onResponse(new PayStateBean("3", info));
                }
            }

            public void onResponse(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                // The status string is passed on unchanged in both the OrderStatusBean and the
                // PayStateBean.
                String status = data.optString("status");
                String total_fee = data.optString("total_fee");
                String order_sn = data.optString("order_sn");
                String create_time = data.optString("create_time");
                OrderStatusBean orderStatus = new OrderStatusBean(status, total_fee, order_sn, create_time);
                if (kxyxSdk.mOnPayListener != null) {
                    // Here the listener is told before the callback, the reverse of the failure
                    // order, and its message is empty.
                    kxyxSdk.mOnPayListener.onResponse(new PayStateBean(status, ""));
                }
                callback.onSuccess(orderStatus);
            }
        });
    }


    /**
     * Short form of an Alipay order: only game id, total_fee and to_type go to the server, with no
     * goods, game order or role data. createAlipayFullOrder sends the full set.
     */
    public void createAlipayOrder(String total_fee, String totype, ValueCallBack<PayOrderBean> back) {
        Map<String, String> param = new HashMap<>();
        param.put("game_id", KxyxSDK.getInstance().getGameId());
        param.put("total_fee", total_fee);
        param.put("to_type", totype);
        requestAlipay(back, param);
    }

    /**
     * @param total_fee 总价
     * @param totype    支付方式
     * @param back      回调
     */
    public void createWechatOrder(String total_fee, String info_name, String info_id, String totype, ValueCallBack<PayOrderBean> back) {
        // Besides total_fee and to_type, the WeChat form sends the fixed label "Android" and the
        // caller's info_n and info_id, which the Alipay forms do not.
        Map<String, String> param = new HashMap<>();
        param.put("game_id", KxyxSDK.getInstance().getGameId());
        param.put("total_fee", total_fee);
        param.put("info_s", "Android");
        param.put("info_n", info_name);
        param.put("info_id", info_id);
        param.put("to_type", totype);
        requestWechatPay(back, param);
    }

    /**
     * Sends the same game-order and role fields as createConvertOrder, but to the doConvertLQ
     * endpoint. No to_type is set, and the callback gets the reply's info string rather than an
     * order bean.
     */
    public void createLqConvertOrder(String total_fee, String goods, String goods_desc, String game_order_sn, String game_api_url, String game_server_id, String game_server_name, String role_id, String role_name, String ext, ValueCallBack<String> back) {
        Map<String, String> param = new HashMap<>();
        param.put("game_id", KxyxSDK.getInstance().getGameId());
        param.put("total_fee", total_fee);
        // Null goods, goods_desc and ext are left out of the map entirely, whereas the remaining
        // fields are put as given, null included.
        if (goods != null) {
            param.put("goods", goods);
        }
        if (goods_desc != null) {
            param.put("goods_desc", goods_desc);
        }
        param.put("game_order_sn", game_order_sn);
        param.put("game_api_url", game_api_url);
        param.put("game_server_id", game_server_id);
        param.put("game_server_name", game_server_name);
        param.put("role_id", role_id);
        param.put("role_name", role_name);
        if (ext != null) {
            param.put("ext", ext);
        }
        requestLqConvert(back, param);
    }

    /**
     * 支付宝支付-全
     *
     * @param total_fee      总价
     * @param goods          购买商品
     * @param goods_desc     商品 描述
     * @param game_order_sn  游戏自定义订单
     * @param game_api_url   业回调通知地址
     * @param totype         支付方式
     * @param game_server_id 游戏服Id
     */
    public void createAlipayFullOrder(String total_fee, String goods, String goods_desc, String game_order_sn, String game_api_url, String totype, String game_server_id, String game_server_name, String role_id, String role_name, String ext, ValueCallBack<PayOrderBean> back) {
        Map<String, String> param = new HashMap<>();
        param.put("game_id", KxyxSDK.getInstance().getGameId());
        param.put("total_fee", total_fee);
        if (goods != null) {
            param.put("goods", goods);
        }
        if (goods_desc != null) {
            param.put("goods_desc", goods_desc);
        }
        param.put("game_order_sn", game_order_sn);
        param.put("game_api_url", game_api_url);
        param.put("to_type", totype);
        param.put("game_server_id", game_server_id);
        param.put("game_server_name", game_server_name);
        param.put("role_id", role_id);
        param.put("role_name", role_name);
        if (ext != null) {
            param.put("ext", ext);
        }
        // Only this create method wraps its request. An exception thrown while requestAlipay runs
        // is printed and logged under the tag printStackTrace and not rethrown, so the caller sees
        // no exception.
        try {
            requestAlipay(back, param);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("printStackTrace","" + e.toString());
        }
    }

    /**
     * 创建微信支付
     *
     * @param total_fee      总价
     * @param goods          购买商品
     * @param goods_desc     商品 描述
     * @param game_order_sn  游戏自定义订单
     * @param game_api_url   业回调通知地址
     * @param totype         支付方式
     * @param game_server_id 游戏服Id
     * @param back           回调
     */
    public void createWechatFullOrder(String total_fee, String info_name, String info_id, String goods, String goods_desc, String game_order_sn, String game_api_url, String totype, String game_server_id, String game_server_name, String role_id, String role_name, String ext, ValueCallBack<PayOrderBean> back) {
        // Sends the same fields as createAlipayFullOrder plus the "Android" label, info_n and
        // info_id, and posts them to the WeChat endpoint.
        Map<String, String> param = new HashMap<>();
        param.put("game_id", KxyxSDK.getInstance().getGameId());
        param.put("total_fee", total_fee);
        param.put("info_s", "Android");
        param.put("info_n", info_name);
        param.put("info_id", info_id);
        if (goods != null) {
            param.put("goods", goods);
        }
        if (goods_desc != null) {
            param.put("goods_desc", goods_desc);
        }
        param.put("game_order_sn", game_order_sn);
        param.put("game_api_url", game_api_url);
        param.put("to_type", totype);
        param.put("game_server_id", game_server_id);
        param.put("game_server_name", game_server_name);
        param.put("role_id", role_id);
        param.put("role_name", role_name);
        if (ext != null) {
            param.put("ext", ext);
        }
        requestWechatPay(back, param);
    }

    /**
     * Game-order and role fields without to_type, posted to doConvert; back then receives the
     * reply's info string.
     */
    public void createConvertOrder(String total_fee, String goods, String goods_desc, String game_order_sn, String game_api_url, String game_server_id, String game_server_name, String role_id, String role_name, String ext, final ValueCallBack<String> back) {
        Map<String, String> param = new HashMap<>();
        param.put("game_id", KxyxSDK.getInstance().getGameId());
        param.put("total_fee", total_fee);
        param.put("game_order_sn", game_order_sn);
        param.put("game_api_url", game_api_url);
        if (goods != null) {
            param.put("goods", goods);

        }
        if (goods_desc != null) {
            param.put("goods_desc", goods_desc);
        }
        param.put("game_server_id", game_server_id);
        param.put("game_server_name", game_server_name);
        param.put("role_id", role_id);
        param.put("role_name", role_name);
        if (ext != null) {
            param.put("ext", ext);
        }

        requestConvert(back, param);

    }

    /**
     * 支付宝支付
     *
     * @param back  回调
     * @param param 参数
     */
    private void requestAlipay(final ValueCallBack<PayOrderBean> back, Map<String, String> param) {

        // The data object's android_params string becomes the payload of the PayOrderBean and
        // out_trade_no its order number; either is an empty string if missing.
        HttpClient.post("https://platform.example/api.php?m=pay&a=doalipay", param, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                back.onFail(info);
            }


            public void onResponse(JSONObject jsonObject) {


                // The reply must include a data object: optJSONObject gives null otherwise, and
                // the reads below would throw.
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                String result = jsonObject1.optString("android_params");
                String out_trade_no = jsonObject1.optString("out_trade_no");
                PayOrderBean payOrder = new PayOrderBean(result, out_trade_no);
                back.onSuccess(payOrder);
            }
        });
    }

    /**
     * 微信支付
     *
     * @param back  回调
     * @param param 参数
     */
    private void requestWechatPay(final ValueCallBack<PayOrderBean> back, Map<String, String> param) {
        // The bean's first value here is a pay_url to open rather than an SDK payload, paired with
        // the server's order_sn.
        HttpClient.post("https://platform.example/api.php?m=pay&a=getsftweixin_url", param, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                back.onFail(info);
            }


            public void onResponse(JSONObject jsonObject) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                String payUrl = jsonObject1.optString("pay_url");
                String order = jsonObject1.optString("order_sn");
                PayOrderBean payOrder = new PayOrderBean(payUrl, order);
                back.onSuccess(payOrder);
            }
        });
    }

    /**
     * back is a raw ValueCallBack, so it accepts the String result. Only the top-level info field
     * is read, and no data object is involved.
     */
    private void requestLqConvert(final ValueCallBack back, Map<String, String> param) {
        HttpClient.post("https://platform.example/api.php?m=pay&a=doConvertLQ", param, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                back.onFail(info);
            }


            public void onResponse(JSONObject jsonObject) {
                String result = jsonObject.optString("info");
                back.onSuccess(result);
            }
        });
    }

    /**
     * Works like requestLqConvert except for the doConvert endpoint.
     */
    private void requestConvert(final ValueCallBack back, Map<String, String> param) {
        HttpClient.post("https://platform.example/api.php?m=pay&a=doConvert", param, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                back.onFail(info);
            }


            public void onResponse(JSONObject jsonObject) {
                String result = jsonObject.optString("info");
                back.onSuccess(result);
            }
        });
    }

    /**
     * Game id, total_fee and to_type are always sent, but the game order, server and role fields
     * only when to_type equals "1". For example, to_type "2" with goods set still sends a
     * three-entry map.
     */
    public void createQuickPayOrder(String total_fee, String goods, String goods_desc, String game_order_sn,
                                    String game_api_url, String to_type, String game_server_id,
                                    String game_server_name, String role_id, String role_name, String ext, final ValueCallBack<PayOrderBean> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("game_id", KxyxSDK.getInstance().getGameId());
        param.put("total_fee", total_fee);
        param.put("to_type", to_type);
        // TextUtils.equals compares without throwing on null, so a null to_type also falls to the
        // three-entry form.
        if (TextUtils.equals(to_type, "1")) {
            if (goods != null) {
                param.put("goods", goods);
            }
            if (goods_desc != null) {
                param.put("goods_desc", goods_desc);
            }
            param.put("game_order_sn", game_order_sn);
            param.put("game_api_url", game_api_url);
            param.put("game_server_id", game_server_id);
            param.put("game_server_name", game_server_name);
            param.put("role_id", role_id);
            param.put("role_name", role_name);
            if (ext != null) {
                param.put("ext", ext);
            }
        }


        // The reply is read the way requestWechatPay reads its own: pay_url and order_sn come from
        // the data object.
        HttpClient.post("https://platform.example/api.php?m=pay&a=getkuaijie_url", param, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }

            public void onResponse(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                // The link names the order alone: the saved account and password stay out of it.
                String pay_url = data.optString("pay_url");
                String order_sn = data.optString("order_sn");
                PayOrderBean pay = new PayOrderBean(pay_url, order_sn);
                callback.onSuccess(pay);
            }
        });
    }
}
