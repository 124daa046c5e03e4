/*
 * Shows a trial-play account screen. When the launching intent carries a user-info string, the
 * screen hands it to RegisterPresenter to parse, then asks the presenter to show the credentials.
 * The presenter replies through showAccount. Clicks go through itemClick: close returns to login,
 * enter-game asks the presenter to register, and bind-phone forwards the presenter's username and
 * password with the raw user-info string to BindPhoneActivity, tagged as a trial-play bind. The
 * remaining view callbacks start the SDK service, track login or initialise the core SDK.
 */
package com.telrevo.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.api.LoginTracker;
import com.telrevo.api.SdkInitializer;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.RegisterPresenter;
import com.telrevo.service.SDKService;
import com.telrevo.ui.BaseActivity;
import com.telrevo.ui.mine.BindPhoneActivity;
import com.telrevo.view.RegisterView;

public class TryPlayActivity extends BaseActivity implements RegisterView {

    private ImageView iv_close;
    private Button btn_enter_game, btn_bind_phone;
    private TextView tv_account;
    /**
     * Kept so it can be forwarded unchanged to BindPhoneActivity. It stays null when the intent
     * lacks the extra.
     */
    private String userInfoString;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the overridable newPresenter. The casts in this class require the result to
        // be a RegisterPresenter.
        return newPresenter();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_acticity_try_play";
    }

    @Override
    protected void initView() {

        tv_account = (TextView) findViewByName("tv_account");
        btn_enter_game = (Button) findViewByName("btn_enter_game");
        btn_bind_phone = (Button) findViewByName("btn_bind_phone");
        iv_close = (ImageView) findViewByName("iv_close");
        iv_close.setOnClickListener(this);
        btn_enter_game.setOnClickListener(this);
        btn_bind_phone.setOnClickListener(this);
        Intent intent = getIntent();
        // The presenter is fed only when the extra is present. Without it, initView never asks the
        // presenter to show an account.
        if (intent != null && intent.getStringExtra("INTENT_JSON_USER_INFO") != null) {
            userInfoString = intent.getStringExtra("INTENT_JSON_USER_INFO");
            ((RegisterPresenter) presenter).parseUserInfo(userInfoString);
            ((RegisterPresenter) presenter).showCredentials();

        }
    }

    @Override
    public void showAccount(String username) {
        tv_account.setText(username);
    }

    protected RegisterPresenter newPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void itemClick(View view) {
        // Each branch compares the clicked view by identity with the fields bound in initView.
        if (view == iv_close) {
            goToLogin();
        } else if (view == btn_enter_game) {
            ((RegisterPresenter) presenter).register();
        } else if (view == btn_bind_phone) {
            // This screen finishes before the bind page opens, so back does not return here by
            // itself. BindPhoneActivity's goBack rebuilds this screen from the forwarded user-info
            // string when the notice type is TRY_PLAY_BIND_PHONE.
            finish();
            playExitAnimation();
            startActivity(new Intent(this, BindPhoneActivity.class)
                    .putExtra("INTENT_ACCOUNT", ((RegisterPresenter) presenter).getUsername())
                    .putExtra("INTENT_PASSWORD", ((RegisterPresenter) presenter).getPassword())
                    .putExtra("INTENT_JSON_USER_INFO", userInfoString)
                    .putExtra("NOTICE_BIND_PHONE", "TRY_PLAY_BIND_PHONE"));
            playEnterAnimation();
        }
    }

    @Override
    public void goToLogin() {
        finish();
        playExitAnimation();
        startActivity(new Intent(this, LoginActivity.class));
        playEnterAnimation();
    }

    @Override
    public void exitPage() {
        finish();
    }

    @Override
    public void startSdkService() {
        try {
            // The service is started only when no instance exists. Any exception from the lookup
            // or the start is printed and swallowed, so the screen keeps running.
            if (SDKService.getInstance() == null) {
                startService(new Intent(KxyxSDK.getInstance().getContext(), SDKService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openLoginSdk() {
        new LoginTracker().track();
    }

    @Override
    public void openCoreSdk() {
        new SdkInitializer().init();
    }

}
