/*
 * Collects a custom recharge amount and returns it to the caller with result code 333 under
 * "INTENT_RECHARGE_AMOUNT"; the close icon finishes without setting a result.
 */
package com.telrevo.ui.pay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telrevo.presenter.BasePresenter;
import com.telrevo.ui.BaseActivity;

/**
 * 输入充值金额界面
 */
public class InputeRechargeAmountActivity extends BaseActivity implements View.OnClickListener {

    private EditText etAmount;
    private Button btnConfirm;
    private ImageView imgClose;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_inpute_recharge_amount";
    }

    @Override
    protected void initView() {
        etAmount = (EditText) findViewByName("edit_recharge_amount");
        btnConfirm = (Button) findViewByName("btn_confirm");
        imgClose = (ImageView) findViewByName("img_close");
        btnConfirm.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnConfirm) {
            String getAmount = etAmount.getText().toString().trim();
            if (getAmount.isEmpty()) {
                showToast("请输入充值金额");
            } else if (Float.valueOf(getAmount) <= 0) {
                showToast("充值金额要大于0元");
            } else {
                setResult(
                        333,
                        new Intent().putExtra("INTENT_RECHARGE_AMOUNT", getAmount));
                finish();
            }
        } else if (v == imgClose) {
            finish();
        }
    }
}
