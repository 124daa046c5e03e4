/*
 * Binds a phone number to an account. The launching intent supplies the account, password,
 * user-info string and notice type, and the first three are exposed back through getters. The
 * send-code and bind buttons read the phone and code fields at click time and pass them to
 * BindPhonePresenter. The activity also offers callbacks for a 60-second resend countdown, going
 * to the user centre and starting SDK pieces. The notice type decides where back leads:
 * TRY_PLAY_BIND_PHONE reopens TryPlayActivity with the same user-info string, and any other value,
 * including null, opens UserCenterActivity.
 */
package com.telrevo.ui.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.api.LoginTracker;
import com.telrevo.api.SdkInitializer;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.BindPhonePresenter;
import com.telrevo.service.SDKService;
import com.telrevo.ui.BaseActivity;
import com.telrevo.ui.account.TryPlayActivity;
import com.telrevo.view.BindPhoneView;
import com.telrevo.widget.AutoClearEditText;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, BindPhoneView {

    private CountDownTimer countDownTimer;
    private ImageButton btTitleRight, btTitleLeft;
    private AutoClearEditText aceBingPhone, etCheckCode;
    private Button sendCheckCode;
    private TextView btChange;
    private String account, password, phone, checkCode;
    /**
     * noticeType is null when the extra is missing. goBack then treats it like any non-trial
     * value.
     */
    private String userInfoString, noticeType;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_bind_phone";
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        account = intent.getStringExtra("INTENT_ACCOUNT");
        password = intent.getStringExtra("INTENT_PASSWORD");
        userInfoString = intent.getStringExtra("INTENT_JSON_USER_INFO");
        noticeType = intent.getStringExtra("NOTICE_BIND_PHONE");
        btTitleRight = (ImageButton) findViewByName("btn_title_right");
        btTitleLeft = (ImageButton) findViewByName("btn_title_left");
        aceBingPhone = (AutoClearEditText) findViewByName("activity_bind_phone_ace_phone");
        etCheckCode = (AutoClearEditText) findViewByName("activity_bind_phone_et_checkcode");
        sendCheckCode = (Button) findViewByName("activity_bind_phone_btn_send_checkcode");
        btChange = (TextView) findViewByName("activity_bind_phone_tv_ok");
        btTitleRight.setOnClickListener(this);
        btTitleLeft.setOnClickListener(this);
        sendCheckCode.setOnClickListener(this);
        btChange.setOnClickListener(this);
    }

    protected BindPhonePresenter newPresenter() {
        return new BindPhonePresenter(this);
    }


    /**
     * Both action buttons call this first, so the presenter always receives the current field
     * text, possibly empty.
     */
    private void readInputs() {
        phone = aceBingPhone.getText().toString();
        checkCode = etCheckCode.getText().toString();
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getUserInfo() {
        return userInfoString;
    }

    @Override
    public void startCountDown() {
        // Any running timer is cancelled first, so a repeated send never leaves two timers writing
        // to the same button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Counts 60 s in 1 s ticks. Each tick locks the button, greys it and shows the whole
        // seconds left; for example, 45000 ms remaining shows "45秒".
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCheckCode.setClickable(false);
                sendCheckCode.setBackgroundResource(getDrawableIdByName("kxyx_shape_corners_grey"));
                sendCheckCode.setText(millisUntilFinished / 1000L + "秒");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is clickable again, gets its normal
                // background and shows the resend text.
                sendCheckCode.setText("重新发送");
                sendCheckCode.setClickable(true);
                sendCheckCode.setBackgroundResource(getDrawableIdByName("kxyx_checkcode_bg"));
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from touching this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void gotoUserCenter() {
        finish();
        playEnterAnimation();
        startActivity(new Intent(this, UserCenterActivity.class));
        playExitAnimation();
    }

    @Override
    public void exitPage() {
        finish();
    }


    @Override
    public void openLoginSdk() {
        new LoginTracker().track();
    }

    @Override
    public void openCoreSdk() {
        new SdkInitializer().init();
    }

    @Override
    public void startSdkService() {
        try {
            if (SDKService.getInstance() == null) {
                startService(new Intent(KxyxSDK.getInstance().getContext(), SDKService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onClick(View v) {
        if (v == btTitleLeft) {
            goBack();
        } else if (v == btTitleRight) {
            // In the trial-play flow the right title button behaves like back. Otherwise it only
            // closes this screen, without opening another one.
            if (TextUtils.equals(noticeType, "TRY_PLAY_BIND_PHONE")) {
                goBack();
            } else {
                finish();
                playExitAnimation();
            }
        } else if (v == sendCheckCode) {//获取验证码监听
            readInputs();
            ((BindPhonePresenter) presenter).sendCheckCode(phone, "1");
        } else if (v == btChange) {//绑定
            readInputs();
            ((BindPhonePresenter) presenter).bindPhone(phone, checkCode);
        }
    }

    private void goBack() {
        // For BIND_PHONE this finish runs, and then the else branch below also runs and opens
        // UserCenterActivity. Only TRY_PLAY_BIND_PHONE leads back to trial play.
        if (TextUtils.equals(noticeType, "BIND_PHONE")) {
            finish();
        }
        if (TextUtils.equals(noticeType, "TRY_PLAY_BIND_PHONE")) {
            finish();
            playEnterAnimation();
            // The saved user-info string is forwarded so TryPlayActivity can parse it and show the
            // account again.
            startActivity(new Intent(this, TryPlayActivity.class).putExtra("INTENT_JSON_USER_INFO", userInfoString));
            playExitAnimation();
        } else {
            finish();
            playEnterAnimation();
            startActivity(new Intent(this, UserCenterActivity.class));
            playExitAnimation();
        }
    }

}
