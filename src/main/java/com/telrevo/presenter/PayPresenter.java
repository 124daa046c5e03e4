/*
 * Each public pay method shows the loading indicator and asks PayApi for an order, handing it one
 * of three callbacks that decide what happens next. Alipay orders are paid through the Alipay SDK
 * on a worker thread and then checked with queryPayResult. WeChat and UnionPay orders open the
 * returned URL in the view. Coupon and platform-coin orders are already paid when the server
 * answers. The order number stored by the first two callbacks is the state queryPayResult depends
 * on, so a query is meaningful only after such an order succeeded.
 */
package com.telrevo.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.telrevo.KxyxSDK;
import com.telrevo.api.PayApi;
import com.telrevo.bean.OrderStatusBean;
import com.telrevo.bean.PayOrderBean;
import com.telrevo.bean.PayStateBean;
import com.telrevo.http.ValueCallBack;
import com.telrevo.view.PayView;

/**
 * 支付：下单后拉起支付宝、微信或银联页面，礼券和平台币直接从余额扣除
 */
public class PayPresenter extends BasePresenter {

    private final PayApi model;
    private PayView view;
    //平台订单号，查询支付结果用
    private String orderSn;

    public PayPresenter(PayView view) {
        this.view = view;
        this.model = new PayApi();
    }

    @Override
    public void loadData(String... params) {
        //支付页面没有要加载的数据，支付由下面的方法发起
    }

    /**
     * The full overload sends game, server and role details with the order, while the two-argument
     * one sends only amount and channel; both end in alipayCallBack.
     */
    public void alipay(String amount, String goods, String goodsDesc, String gameOrderSn, String gameApiUrl, String payChannel,
                       String gameServerId, String gameZone, String roleId, String roleName, String ext) {
        view.showLoading();
        model.createAlipayFullOrder(amount, goods, goodsDesc, gameOrderSn, gameApiUrl, payChannel,
                gameServerId, gameZone, roleId, roleName, ext, alipayCallBack());
    }

    public void alipay(String amount, String payChannel) {
        view.showLoading();
        model.createAlipayOrder(amount, payChannel, alipayCallBack());
    }

    /**
     * As with alipay, the overloads differ only in the order PayApi creates; false selects the
     * WeChat page in webPayCallBack.
     */
    public void wechatPay(String amount, String appName, String packageName, String goods, String goodsDesc, String gameOrderSn,
                          String gameApiUrl, String payChannel, String gameServerId, String gameZone, String roleId, String roleName, String ext) {
        view.showLoading();
        model.createWechatFullOrder(amount, appName, packageName, goods, goodsDesc, gameOrderSn, gameApiUrl, payChannel,
                gameServerId, gameZone, roleId, roleName, ext, webPayCallBack(false));
    }

    public void wechatPay(String amount, String appName, String packageName, String payChannel) {
        view.showLoading();
        model.createWechatOrder(amount, appName, packageName, payChannel, webPayCallBack(false));
    }

    public void unionPay(String amount, String goods, String goodsDesc, String gameOrderSn, String gameApiUrl, String payChannel,
                         String gameServerId, String gameZone, String roleId, String roleName, String ext) {
        view.showLoading();
        // true makes webPayCallBack open the UnionPay page instead.
        model.createQuickPayOrder(amount, goods, goodsDesc, gameOrderSn, gameApiUrl, payChannel,
                gameServerId, gameZone, roleId, roleName, ext, webPayCallBack(true));
    }

    /**
     * Coupon and platform-coin payments take no channel and share convertCallBack.
     */
    public void cashCouponPay(String amount, String goods, String goodsDesc, String gameOrderSn, String gameApiUrl,
                              String gameServerId, String gameZone, String roleId, String roleName, String ext) {
        view.showLoading();
        model.createLqConvertOrder(amount, goods, goodsDesc, gameOrderSn, gameApiUrl,
                gameServerId, gameZone, roleId, roleName, ext, convertCallBack());
    }

    public void platformPay(String amount, String goods, String goodsDesc, String gameOrderSn, String gameApiUrl,
                            String gameServerId, String gameZone, String roleId, String roleName, String ext) {
        view.showLoading();
        model.createConvertOrder(amount, goods, goodsDesc, gameOrderSn, gameApiUrl,
                gameServerId, gameZone, roleId, roleName, ext, convertCallBack());
    }

    /**
     * 查询支付结果，PayApi把订单状态交给游戏的支付监听
     */
    public void queryPayResult() {
        view.showLoading();
        // The query uses whichever order number the last order callback stored.
        model.getOrderStatus(orderSn, new ValueCallBack<OrderStatusBean>() {
            @Override
            public void onSuccess(OrderStatusBean result) {
                view.hideLoading();
                // The page closes on any successful query; the status itself is not read here.
                view.finishPayPage();
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }

    /**
     * 支付宝：用服务器给的订单参数拉起支付，返回后查询结果
     */
    private ValueCallBack<PayOrderBean> alipayCallBack() {
        return new ValueCallBack<PayOrderBean>() {
            @Override
            public void onSuccess(final PayOrderBean result) {
                // No hideLoading here: the indicator stays up through the Alipay page until
                // queryPayResult's callback hides it.
                orderSn = result.getOrderSn();
                final Activity activity = view.getActivity();
                // payV2 waits until the user leaves the payment page, so it runs on its own thread
                // rather than blocking the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The SDK's result is not read; the outcome comes from the server through
                        // queryPayResult.
                        new PayTask(activity).payV2(result.getUrl(), true);
                        // Back on the UI thread, because queryPayResult touches the view.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                queryPayResult();
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        };
    }

    /**
     * 微信、银联：打开服务器给的支付页面，页面关闭后查询结果
     */
    private ValueCallBack<PayOrderBean> webPayCallBack(final boolean union) {
        return new ValueCallBack<PayOrderBean>() {
            @Override
            public void onSuccess(PayOrderBean result) {
                view.hideLoading();
                // Stored before the page opens, so a later queryPayResult asks about this order.
                orderSn = result.getOrderSn();
                if (union) {
                    view.startUnionPay(result.getUrl());
                } else {
                    view.startWechatPay(result.getUrl());
                }
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        };
    }

    /**
     * 礼券、平台币：服务器从余额扣款，成功即已付款
     */
    private ValueCallBack<String> convertCallBack() {
        return new ValueCallBack<String>() {
            @Override
            public void onSuccess(String info) {
                view.hideLoading();
                view.showToast(info);
                KxyxSDK kxyxSdk = KxyxSDK.getInstance();
                // The game's listener is optional; "1" reports the payment as made, as
                // PayStateBean defines.
                if (kxyxSdk.mOnPayListener != null) {
                    kxyxSdk.mOnPayListener.onResponse(new PayStateBean("1", info));
                }
                // The page closes only after the listener has been told.
                view.finishPayPage();
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        };
    }
}
