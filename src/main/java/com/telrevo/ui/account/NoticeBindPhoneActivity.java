/*
 * Prompt screen that reuses the common notice dialog layout to advise binding a phone; it has no
 * presenter. Close just finishes; confirm finishes and opens BindPhoneActivity with the
 * NOTICE_BIND_PHONE extra.
 */
package com.telrevo.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrevo.presenter.BasePresenter;
import com.telrevo.ui.BaseActivity;
import com.telrevo.ui.mine.BindPhoneActivity;

/**
 * 绑定手机提示框
 */
public class NoticeBindPhoneActivity extends	BaseActivity implements View.OnClickListener {

    private ImageView closeButton;
    private Button confirmButton;

    /**
     * Returns null, so presenter stays null. onResume and onRestoreInstanceState call this again
     * and still get null; nothing in this class reads presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_dialog_notice_common";
    }

    @Override
    protected void initView() {
        TextView messageView = (TextView) findViewByName("dialog_tv_message");
        closeButton = (ImageView) findViewByName("dialog_close");
        confirmButton = (Button) findViewByName("dialog_btn_ok");

        messageView.setText("为了保障账户安全\n建议您绑定手机");

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);


    }
    @Override
    public void onClick(View view) {
        // Overrides onClick directly, so the base double-click guard does not apply.
        if (view == closeButton) {
            NoticeBindPhoneActivity.this.finish();
        }else if (view == confirmButton) {
            NoticeBindPhoneActivity.this.finish();
            playExitAnimation();
            startActivity(new Intent(this, BindPhoneActivity.class).putExtra("NOTICE_BIND_PHONE", "BIND_PHONE"));
            playEnterAnimation();
        }
    }
}
