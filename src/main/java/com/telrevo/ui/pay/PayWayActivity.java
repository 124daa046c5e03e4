/*
 * Lets the player pick a pay way for the current order and then hands control back to a fresh
 * PayActivity. The order extras are copied into fields in initView and forwarded unchanged by
 * goToPayPage, which every exit path calls. Only the way changes; it is stored in the static
 * KxyxSDK.sPayWay, which PayActivity reads when it builds its view. On channel "0" the coupon and
 * platform-coin rows are hidden and no balance is loaded; on other channels PayWayPresenter loads
 * the balances, which arrive through setBalance.
 */
package com.telrevo.ui.pay;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.BalanceInfo;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.PayWayPresenter;
import com.telrevo.ui.BaseActivity;
import com.telrevo.view.PayWayView;

/**
 * 支付方式选择界面
 */
public class PayWayActivity extends BaseActivity implements View.OnClickListener, PayWayView {

    //接收值
    private String amount;
    private String goods;
    private String goodsDesc;
    private String gameOrderSn;
    private String gameApiUrl;
    private String payChannel;
    private String gameServerId;
    private String gameZone;
    private String roleId;
    private String roleName;
    private String ext;

    //关闭按钮
    private ImageView imgClose;

    //显示余额
    private TextView tvBalanceCashCoupon;
    private TextView tvBalancePlatform;
    //点击支付方式布局
    private LinearLayout llyPayAlipay;
    private LinearLayout llyPayWechat;
    private LinearLayout llyPayCashCoupon;
    private LinearLayout llyPayPlatform;
    private LinearLayout llyPayUnion;

    @Override
    public void setBalance(BalanceInfo info) {
        // Both balances are shown as "(余额：x)" next to their rows. This is filled after loadData,
        // which initView starts only on channels other than "0".
        tvBalanceCashCoupon.setText("(余额：" + info.getCashCouponBalance() + ")");
        tvBalancePlatform.setText("(余额：" + info.getPlatformBalance() + ")");
    }

    /**
     * 创建presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_pay_way";
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
        gameOrderSn = intent.getStringExtra("game_order_sn");
        gameApiUrl = intent.getStringExtra("game_api_url");
        goods = intent.getStringExtra("goods");
        goodsDesc = intent.getStringExtra("goods_desc");
        payChannel = intent.getStringExtra("PAY_CHANNEL");
        gameServerId = intent.getStringExtra("game_server_id");
        gameZone = intent.getStringExtra("game_zone");
        roleId = intent.getStringExtra("role_id");
        roleName = intent.getStringExtra("role_name");
        ext = intent.getStringExtra("ext");
        imgClose = (ImageView) findViewByName("img_close");
        llyPayAlipay = (LinearLayout) findViewByName("lly_pay_alipay");
        llyPayWechat = (LinearLayout) findViewByName("lly_pay_wechat");
        llyPayCashCoupon = (LinearLayout) findViewByName("lly_pay_cash_coupon");
        llyPayPlatform = (LinearLayout) findViewByName("lly_pay_platform");
        llyPayUnion = (LinearLayout) findViewByName("lly_pay_union");
        tvBalanceCashCoupon = (TextView) findViewByName("tv_balance_cash_coupon");
        tvBalancePlatform = (TextView) findViewByName("tv_balance_platform");

        imgClose.setOnClickListener(this);
        llyPayAlipay.setOnClickListener(this);
        llyPayWechat.setOnClickListener(this);
        llyPayCashCoupon.setOnClickListener(this);
        llyPayPlatform.setOnClickListener(this);
        llyPayUnion.setOnClickListener(this);//银联支付

        // Channel "0" is a direct recharge from GameRechargeActivity, so the balance-based ways
        // are hidden. A null channel takes the other branch and loads balances.
        if (TextUtils.equals(payChannel, "0")) {
            llyPayCashCoupon.setVisibility(View.GONE);
            llyPayPlatform.setVisibility(View.GONE);

            // In portrait, the WeChat row's params are replaced with wrap-content size and a
            // 40-pixel right margin.
            if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 40, 0);
                llyPayWechat.setLayoutParams(params);
            }
        } else {
            // Balances arrive later through setBalance.
            presenter.loadData();//获取余额
        }
    }

    /**
     * 创建presenter
     */
    protected PayWayPresenter newPresenter() {
        return new PayWayPresenter(this);
    }

    /**
     * 转到支付界面
     */
    public void goToPayPage() {
        // Rebuilds PayActivity with every extra read in initView, since PayActivity finished
        // itself when it opened this screen. Finishing here keeps only one of the two screens on
        // the back stack.
        startActivity(
                new Intent(this, PayActivity.class)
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
        finish();
        playExitAnimation();
    }

    /**
     * 退出界面返回支付界面
     */
    @Override
    public void onBackPressed() {
        // Back, like the close icon, returns to the pay page without touching sPayWay, so the
        // earlier way stays selected.
        goToPayPage();
    }

    @Override
    public void onClick(View v) {
        if (v == imgClose) {
            goToPayPage();
        } else if (v == llyPayAlipay) {
            // Each row writes the exact way name that PayActivity compares against, including the
            // "playformPay" spelling.
            KxyxSDK.sPayWay = "alipay";
            goToPayPage();
        } else if (v == llyPayWechat) {
            KxyxSDK.sPayWay = "wechat";
            goToPayPage();
        } else if (v == llyPayCashCoupon) {
            KxyxSDK.sPayWay = "cashCouponPay";
            goToPayPage();
        } else if (v == llyPayPlatform) {
            KxyxSDK.sPayWay = "playformPay";
            goToPayPage();
        } else if (v == llyPayUnion) {//银联支付
            KxyxSDK.sPayWay = "union";
            goToPayPage();
        }

    }
}
