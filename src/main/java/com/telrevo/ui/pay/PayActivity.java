/*
 * Shows the amount due and the chosen pay way, and starts the payment through PayPresenter when
 * the pay button is tapped. The order details arrive as intent extras and are passed on unchanged,
 * both to the presenter and to PayWayActivity when the way is changed. The way itself lives in the
 * static KxyxSDK.sPayWay, which PayWayActivity writes and this screen reads. WeChat and UnionPay
 * open their own screens for a result, and a result code other than 33 triggers a payment-result
 * query. A broadcast receiver registered in onResume resizes the window when the pay-view update
 * action is sent.
 */
package com.telrevo.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.PayPresenter;
import com.telrevo.ui.BaseActivity;
import com.telrevo.view.PayView;

/**
 * 处理充值事务
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, PayView {

    //金额显示
    private TextView tvMoney;

    //更新界面
    private UpdatePayViewBroadcastReceiver payViewReceiver;

    //充值界面内容
    private String goods = "";
    private String goodsDesc = "";
    /**
     * Order fields are read from the extras in initView. When the screen is opened from
     * GameRechargeActivity, only amount and PAY_CHANNEL are present, so the rest are null.
     */
    private String gameOrderSn;
    private String gameApiUrl;
    private String payChannel;
    private String amount;

    private String gameServerId;
    private String gameZone;
    private String roleId;
    private String roleName;
    private String ext = "";
    private Intent payIntent;

    /**
     * 创建presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_pay";
    }

    @Override
    protected void initView() {
        // These extras use the same keys that PayWayActivity.goToPayPage and the pay-way branch of
        // onClick write, so a round trip through the way screen keeps the order intact.
        payIntent = getIntent();
        amount = payIntent.getStringExtra("amount");
        gameOrderSn = payIntent.getStringExtra("game_order_sn");
        gameApiUrl = payIntent.getStringExtra("game_api_url");
        goods = payIntent.getStringExtra("goods");
        goodsDesc = payIntent.getStringExtra("goods_desc");
        payChannel = payIntent.getStringExtra("PAY_CHANNEL");
        gameServerId = payIntent.getStringExtra("game_server_id");
        gameZone = payIntent.getStringExtra("game_zone");
        roleId = payIntent.getStringExtra("role_id");
        roleName = payIntent.getStringExtra("role_name");

        ext = payIntent.getStringExtra("ext");

        // Channel "0" comes from GameRechargeActivity. For it, a leftover coupon or platform-coin
        // way is switched to "alipay"; these are the same two rows that PayWayActivity hides on
        // that channel.
        if ("0".equals(payChannel)) {
            if (KxyxSDK.sPayWay == "cashCouponPay" || KxyxSDK.sPayWay == "playformPay") {
                KxyxSDK.sPayWay = "alipay";
            }
        }

        tvMoney = (TextView) findViewByName("tv_money");
        tvMoney.setText("￥" + amount);

        Button btnPay = (Button) findViewByName("btn_pay");
        RelativeLayout rlyPayWay = (RelativeLayout) findViewByName("rly_pay_way");
        ImageView imageLogo = (ImageView) findViewByName("image_logo");
        ImageView imgClose = (ImageView) findViewByName("img_close");
        TextView tvPayName = (TextView) findViewByName("tv_pay_name");
        imgClose.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        rlyPayWay.setOnClickListener(this);

        //选择支付种类
        if (TextUtils.equals(KxyxSDK.sPayWay, "alipay")) {
            tvPayName.setText("支付宝支付");
            imageLogo.setImageDrawable(getResources().getDrawable(getDrawableId("kxyx_ic_pay_alipay")));
        } else if (TextUtils.equals(KxyxSDK.sPayWay, "wechat")) {
            tvPayName.setText("微信支付");
            imageLogo.setImageDrawable(getResources().getDrawable(getDrawableId("kxyx_ic_pay_wechat")));
        } else if (TextUtils.equals(KxyxSDK.sPayWay, "cashCouponPay")) {
            tvPayName.setText("礼券支付");
            imageLogo.setImageDrawable(getResources().getDrawable(getDrawableId("kxyx_ic_pay_cash_coupon")));
        } else if (TextUtils.equals(KxyxSDK.sPayWay, "playformPay")) {
            tvPayName.setText("平台币支付");
            imageLogo.setImageDrawable(getResources().getDrawable(getDrawableId("kxyx_ic_pay_platform")));
        } else if (TextUtils.equals(KxyxSDK.sPayWay, "union")) {//银联支付
            tvPayName.setText("银联币支付");
            imageLogo.setImageDrawable(getResources().getDrawable(getDrawableId("kxyx_ic_pay_union")));
        }
    }

    @Override
    public void startWechatPay(String url) {
        // Opened with request code 0; its return is handled in onActivityResult.
        startActivityForResult(
                new Intent(this, WechatPayActivity.class)
                        .putExtra("WECHAT_PAY_URL", url),
                0);
    }

    @Override
    public void startUnionPay(String url) {
        // An empty UnionPay url is reported with an order-error toast instead of opening the pay
        // screen.
        if (!TextUtils.isEmpty(url)) {
            startActivityForResult(
                    new Intent(this, UnionPayActivity.class)
                            .putExtra("UNION_PAY_URL", url),
                    0
            );
        } else {
            showToast("订单异常");
        }
    }

    /**
     * 创建presenter
     */
    protected PayPresenter newPresenter() {
        return new PayPresenter(this);
    }

    /**
     * 得到该类
     */
    @Override
    public BaseActivity getActivity() {
        // Gives the presenter this activity typed as a BaseActivity.
        return this;
    }

    /**
     * 完成充值界面
     */
    @Override
    public void finishPayPage() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 33 only hides the loading spinner. Any other code, including a cancelled
        // return, asks the presenter to query the payment result.
        if (resultCode != 33) {
            ((PayPresenter)presenter).queryPayResult();
        } else {
            hideLoading();//关闭支付圈圈
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // On channel "1" back only closes this screen. Any other channel, including null, reopens
        // GameRechargeActivity.
        if (TextUtils.equals(payChannel, "1")) {
            finish();
        } else {
            startActivity(new Intent(this, GameRechargeActivity.class));
            playEnterAnimation();
            finish();
            playExitAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        // The clickable views are locals in initView, so they are told apart by resource id looked
        // up by name rather than by field identity.
        int id = v.getId();

        if (id == getIdByName("btn_pay")) {//选择支付方式进行充值
            if (TextUtils.equals(KxyxSDK.sPayWay, "alipay")) {//阿里支付
                // On channel "1", alipay and wechatPay receive the full game order; otherwise they
                // get only the amount and channel, plus the app label and package for WeChat. The
                // coupon, platform-coin and UnionPay calls always get the full order fields.
                if (TextUtils.equals(payChannel, "1")) {//充值方式
                    ((PayPresenter)presenter).alipay(amount, goods, goodsDesc, gameOrderSn, gameApiUrl,
                            payChannel, gameServerId, gameZone, roleId, roleName, ext);
                } else {
                    ((PayPresenter)presenter).alipay(amount, payChannel);
                }
            } else if (TextUtils.equals(KxyxSDK.sPayWay, "wechat")) {//微信支付
                if (TextUtils.equals(payChannel, "1")) {//充值方式
                    ((PayPresenter)presenter).wechatPay(
                            amount,
                            getApplicationInfo().loadLabel(getPackageManager()).toString(), getPackageName(),
                            goods, goodsDesc, gameOrderSn, gameApiUrl,
                            payChannel, gameServerId, gameZone, roleId, roleName, ext);
                } else {
                    ((PayPresenter)presenter).wechatPay(
                            amount, getApplicationInfo().loadLabel(getPackageManager()).toString(), getPackageName(), payChannel);
                }
            } else if (TextUtils.equals(KxyxSDK.sPayWay, "cashCouponPay")) {
                ((PayPresenter)presenter).cashCouponPay(amount, goods, goodsDesc, gameOrderSn, gameApiUrl,
                        gameServerId, gameZone, roleId, roleName, ext);
            } else if (TextUtils.equals(KxyxSDK.sPayWay, "playformPay")) {
                ((PayPresenter)presenter).platformPay(amount, goods, goodsDesc, gameOrderSn, gameApiUrl,
                        gameServerId, gameZone, roleId, roleName, ext);
            }else if(TextUtils.equals(KxyxSDK.sPayWay, "union")){//银联支付
                ((PayPresenter)presenter).unionPay(amount, goods, goodsDesc, gameOrderSn, gameApiUrl,
                        payChannel,gameServerId, gameZone, roleId, roleName, ext);
            }
        } else if (id == getIdByName("rly_pay_way")) {//选择支付方式
            // This screen closes before PayWayActivity opens with every order extra;
            // PayWayActivity starts a new PayActivity once a way is picked.
            finish();
            playExitAnimation();
            startActivity(
                    new Intent(this, PayWayActivity.class)
                            .putExtra("amount", amount)
                            .putExtra("goods", goods)
                            .putExtra("goods_desc", goodsDesc)
                            .putExtra("game_order_sn", gameOrderSn)
                            .putExtra("game_api_url", gameApiUrl)
                            .putExtra("PAY_CHANNEL", payChannel)
                            .putExtra("game_server_id", gameServerId)
                            .putExtra("game_zone", gameZone)
                            .putExtra("role_id", roleId)
                            .putExtra("role_name", roleName)
                            .putExtra("ext", ext));
            playEnterAnimation();
        } else if (id == getIdByName("img_close")) {
            // The close icon behaves exactly like back.
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration done in onResume.
        unregisterReceiver(payViewReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        try {
            // The receiver object is created once and registered on each resume, and
            // adjustWindowSize also runs here so the window fits on return. Exceptions are
            // printed, and onResume still reaches super.
            if (payViewReceiver == null) {
                payViewReceiver = new UpdatePayViewBroadcastReceiver();
            }
            IntentFilter payViewFilter = new IntentFilter();
            payViewFilter.addAction("android.kxyx.intent.action.notice.pay.view.update");
            registerReceiver(payViewReceiver, payViewFilter);

            adjustWindowSize();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onResume();
    }

    /**
     * 更新付款界面广播
     */
    public class UpdatePayViewBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast with the update action re-runs the window sizing while this activity
            // is registered.
            adjustWindowSize();
        }
    }
}
