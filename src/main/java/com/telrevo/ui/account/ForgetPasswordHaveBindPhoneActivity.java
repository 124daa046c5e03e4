/*
 * Password-reset screen for an account with a bound phone. ForgetPasswordPresenter is built with
 * the "phone" extra passed by LoginActivity. The presenter shows the bound number through
 * setBindPhone and can call startCountDown to lock the send button. Confirm passes the code and
 * both password fields to resetPassword. Close and back both return to LoginActivity, and the
 * timer is cancelled on destroy so its callbacks stop touching the button.
 */
package com.telrevo.ui.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrevo.view.ForgetPasswordView;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.ForgetPasswordPresenter;
import com.telrevo.ui.BaseActivity;

public class ForgetPasswordHaveBindPhoneActivity extends	BaseActivity implements View.OnClickListener,ForgetPasswordView{

        private ImageView closeButton;
        private Button confirmButton;
        private Button sendCodeButton;
        private EditText verificationCodeInput;
        private EditText newPasswordInput;
        private EditText confirmPasswordInput;
        private TextView bindPhoneView;
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter ();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_forget_password_have_bind_phone";
    }

    @Override
    protected void initView() {
        closeButton = (ImageView) findViewByName("img_close");
        confirmButton = (Button) findViewByName("btn_confirm");
        sendCodeButton = (Button) findViewByName("btn_send_verification_code");
        verificationCodeInput = (EditText) findViewByName("edit_verification_code");
        newPasswordInput = (EditText) findViewByName("edit_new_password");
        confirmPasswordInput = (EditText) findViewByName("edit_confirm_password");
        bindPhoneView = (TextView) findViewByName("tv_binded_phone");

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        ((ForgetPasswordPresenter) presenter).loadBindPhone();
    }

    @Override
    public void setBindPhone(String bindPhone) {
        // Expects a non-null string; an empty one leaves the view's existing text.
        if (!bindPhone.isEmpty()) {
            bindPhoneView.setText(bindPhone);
        }
    }

    protected ForgetPasswordPresenter buildPresenter(){
        // The phone comes from the extra set by LoginActivity.onForgetPassword; it is null if the
        // screen is started without it.
        return new ForgetPasswordPresenter(this, getIntent().getStringExtra("phone"));
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }


    /**
     * Counts down 60 seconds in one-second ticks. While it runs, the send button is unclickable
     * and grey; onFinish restores its label, clickability and background. The timer is created
     * with the instance, so it is non-null for both startCountDown and onDestroy.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated: 42,700 ms remaining displays 42.
            sendCodeButton.setText(String.valueOf((int) (millisUntilFinished / 1000)));
            sendCodeButton.setClickable(false);
            sendCodeButton.setBackgroundResource(getDrawableIdByName("kxyx_shape_corners_grey"));
        }

        @Override
        public void onFinish() {
            sendCodeButton.setText("发送验证码到手机");
            sendCodeButton.setClickable(true);
            sendCodeButton.setBackgroundResource(getDrawableIdByName("kxyx_checkcode_bg"));
        }
    };

    @Override
    public void startCountDown() {
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no later tick updates the button of a finished
        // screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // LoginActivity is started before this screen finishes, and each overridePendingTransition
        // call follows the step it animates.
        startActivity(new Intent(this, LoginActivity.class));
        playEnterAnimation();
        finish();
        playExitAnimation();
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            onBackPressed();
        } else if (view == confirmButton) {
            ((ForgetPasswordPresenter) presenter).resetPassword(verificationCodeInput.getText().toString(),
                    newPasswordInput.getText().toString(), confirmPasswordInput.getText().toString());
        } else if (view == sendCodeButton) {
            ((ForgetPasswordPresenter) presenter).sendCode();
        }
    }
}
