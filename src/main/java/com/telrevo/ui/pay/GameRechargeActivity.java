/*
 * Lets the player pick a recharge amount from six options laid out in two radio groups, or enter a
 * custom one, then opens PayActivity on channel "0" with the chosen amount. The two groups act as
 * one set: a check in either group clears the other, and each group's listener updates
 * selectedAmount and the "￥x.00" label. The custom option starts InputeRechargeAmountActivity for
 * request 333, and the string it returns replaces selectedAmount.
 */
package com.telrevo.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telrevo.presenter.BasePresenter;
import com.telrevo.ui.BaseActivity;

/**
 * 游戏充值界面
 */
public class GameRechargeActivity extends BaseActivity implements View.OnClickListener {

    //各个金额单选按钮
    private RadioButton rbTen;
    private RadioButton rbFifty;
    private RadioButton rbOneHundred;
    private RadioButton rbFiveHundred;
    private RadioButton rbOneThousand;
    private RadioButton rbAnother;

    //充值行
    private RadioGroup lineOneGroup;
    private RadioGroup lineTwoGroup;

    //充值金额显示
    private TextView tvAmount;
    //充值按钮
    private Button btnRecharge;
    //关闭按钮
    private ImageView imgClose;

    //充值值
    private String selectedAmount = "";


    /**
     * 设置两行金额单选的监听，两行互斥
     */
    private void setupAmountGroups() {
        lineOneGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only a real check in line one clears line two. The callback caused by
                // lineOneGroup.clearCheck() in the other listener finds none of these checked, so
                // it does not clear line two back.
                if (rbTen.isChecked() || rbFifty.isChecked() || rbOneHundred.isChecked()) {
                    lineTwoGroup.clearCheck();
                }
                if (rbTen.isChecked()) selectedAmount = "10";
                if (rbFifty.isChecked()) selectedAmount = "50";
                if (rbOneHundred.isChecked()) selectedAmount = "100";
                // While the custom option is checked, the label is left alone, because
                // onActivityResult shows the custom amount.
                if (!rbAnother.isChecked()) tvAmount.setText("￥" + selectedAmount + ".00");
            }
        });
        lineTwoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Clearing line one fires its listener first, which may rewrite the label with the
                // old amount. This listener then sets the new value: tapping 500 ends with
                // selectedAmount "500" and the label "￥500.00".
                if (rbFiveHundred.isChecked() || rbOneThousand.isChecked() || rbAnother.isChecked()) {
                    lineOneGroup.clearCheck();
                }
                if (rbFiveHundred.isChecked()) selectedAmount = "500";
                if (rbOneThousand.isChecked()) selectedAmount = "1000";
                if (!rbAnother.isChecked()) tvAmount.setText("￥" + selectedAmount + ".00");
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_game_recharge";
    }

    @Override
    protected void initView() {
        lineOneGroup = (RadioGroup) findViewByName("rg_charge_line_one");
        lineTwoGroup = (RadioGroup) findViewByName("rg_charge_line_two");
        rbTen = (RadioButton) findViewByName("rb_rmb_ten");
        rbFifty = (RadioButton) findViewByName("rb_rmb_fifty");
        rbOneHundred = (RadioButton) findViewByName("rb_rmb_one_hundred");
        rbFiveHundred = (RadioButton) findViewByName("rb_rmb_five_hundred");
        rbOneThousand = (RadioButton) findViewByName("rb_rmb_one_thousand");
        rbAnother = (RadioButton) findViewByName("rb_rmb_another");
        tvAmount = (TextView) findViewByName("tv_amount");
        btnRecharge = (Button) findViewByName("btn_immediate_recharge");
        imgClose = (ImageView) findViewByName("img_close");

        btnRecharge.setOnClickListener(this);
        rbAnother.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        setupAmountGroups();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // Result 333 carries the custom amount. Whole values get ".00" appended, so "88" shows
        // "￥88.00" and "88.5" shows "￥88.5".
        if (resultCode == 333) {//自定义金额返回
            selectedAmount = data.getStringExtra("INTENT_RECHARGE_AMOUNT");
            if (!selectedAmount.contains(".")) {
                tvAmount.setText("￥" + selectedAmount + ".00");
            } else {
                tvAmount.setText("￥" + selectedAmount);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == btnRecharge) {
            // An empty amount means no option has been chosen yet, so no pay screen is opened.
            if (selectedAmount.isEmpty()) {
                showToast("请先选择充值金额");
            } else {
                finish();
                playExitAnimation();
                // Channel "0" marks a direct recharge. PayActivity then drops coupon and
                // platform-coin payment, and its back action returns to this screen.
                startActivity(
                        new Intent(this, PayActivity.class)
                                .putExtra("PAY_CHANNEL", "0")
                                .putExtra("amount", selectedAmount));
                playEnterAnimation();
            }
        } else if (v == rbAnother) {
            // Request code 333 matches the result code that the input screen sets and
            // onActivityResult checks.
            startActivityForResult(new Intent(this, InputeRechargeAmountActivity.class), 333);
        } else if (v == imgClose) {
            finish();
        }
    }
}
