/*
 * Shows the saved account and, after a two-second delay, asks AutoLoginPresenter to log in unless
 * the user has already chosen to switch account. Tapping the switch-account row or pressing back
 * sets isReturning, closes this screen and opens LoginActivity. A success callback that arrives
 * after that only clears the flag. On a real success the screen closes, starts SDKService if no
 * instance exists, records the login with LoginTracker and runs SdkInitializer.
 */
package com.telrevo.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.api.LoginTracker;
import com.telrevo.api.SdkInitializer;
import com.telrevo.view.AutoLoginView;
import com.telrevo.presenter.AutoLoginPresenter;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.service.SDKService;
import com.telrevo.ui.BaseActivity;
import com.telrevo.util.SpUtil;

public class AutoLoginActivity extends	BaseActivity implements View.OnClickListener, AutoLoginView {

    private LinearLayout switchAccountLayout;
    private TextView userNameView;
    /**
     * Set when the user leaves for LoginActivity. It blocks both the pending delayed auto-login
     * and a login success that arrives later.
     */
    private boolean isReturning;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter ();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_auto_login";
    }

    @Override
    protected void initView() {
        switchAccountLayout = (LinearLayout) findViewByName("lly_switch_account");
        userNameView = (TextView) findViewByName("tv_user_name");
        switchAccountLayout.setOnClickListener(this);

        String account = (String) SpUtil.get("account", "");
        if (!account.isEmpty()) {
            userNameView.setText(account);
        }

        //two seconds later,enter autoLogin
        switchAccountLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable is posted on a view, so it runs on the main thread two seconds
                // after initView. presenter is typed as BasePresenter because the superclass is
                // used raw, hence the cast.
                if (!isReturning)
                    ((AutoLoginPresenter) presenter).autoLogin();
            }
        }, 2000);
    }

    protected AutoLoginPresenter buildPresenter(){
        return new AutoLoginPresenter(this);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onLoginSuccess() {
        if (isReturning) { //user went back to login, do nothing
            isReturning = false;
        } else {
            AutoLoginActivity.this.finish();
            showToast("登录成功");
            //start Service once
            try {
                if (SDKService.getInstance() == null) {
                    startService(new Intent(KxyxSDK.getInstance().getContext(), SDKService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //track
            LoginTracker loginTracker = new LoginTracker();
            loginTracker.track();
            new SdkInitializer().init();
        }
    }

    @Override
    public void onBackPressed() {
        isReturning = true;
        AutoLoginActivity.this.finish();
        playExitAnimation();
        startActivity(new Intent(this, LoginActivity.class));
        playEnterAnimation();
    }

    @Override
    public void onClick(View view) {
        // Overriding onClick directly means the base class's double-click guard is not applied
        // here.
        if (view == switchAccountLayout) {
           onBackPressed();
        }
    }
}
