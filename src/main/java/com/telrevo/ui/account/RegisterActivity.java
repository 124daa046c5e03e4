/*
 * Registration screen that keeps its typed values across a visit to RegisterAgreementActivity.
 * Opening the agreement saves the account, the password and the checkbox state through SpUtil and
 * finishes this screen. The agreement screen sets RegisterFlags.fromAgreement, so the next
 * initView restores those values. Leaving for LoginActivity clears the flag. Registration is
 * handed to RegisterPresenter, and the RegisterView methods here let it check network and
 * agreement state, start SDKService and report the login.
 */
package com.telrevo.ui.account;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.api.LoginTracker;
import com.telrevo.api.SdkInitializer;
import com.telrevo.common.RegisterFlags;
import com.telrevo.view.RegisterView;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.RegisterPresenter;
import com.telrevo.service.SDKService;
import com.telrevo.ui.BaseActivity;
import com.telrevo.util.SpUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener , RegisterView{

    private EditText accountInput;
    private EditText passwordInput;
    private CheckBox agreementCheck;
    private TextView agreementView;
    private Button registerButton;
    private TextView loginView;

    @Override
    public void goToLogin() {
        // Clearing the flag first means a later, fresh RegisterActivity starts empty instead of
        // restoring the saved values.
        RegisterFlags.fromAgreement = false;
        startActivity(new Intent(this, LoginActivity.class));
        playEnterAnimation();
        finish();
        playExitAnimation();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter ();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_register";
    }

    @Override
    protected void initView() {
        accountInput = (EditText) findViewByName("edit_account");
        passwordInput = (EditText) findViewByName("edit_password");
        agreementCheck = (CheckBox) findViewByName("cb_user_agreement");
        agreementView = (TextView) findViewByName("tv_user_agreement");
        registerButton = (Button) findViewByName("btn_register");
        loginView = (TextView) findViewByName("tv_immediate_login");

        agreementView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginView.setOnClickListener(this);

        // Values come from the SpUtil keys written just before the agreement opened; the defaults
        // are empty text and unchecked.
        if (RegisterFlags.fromAgreement) {
            // back from registerAgreementActivity
            String account = (String) SpUtil.get("REGISTER_ACCOUNT", "");
            String password = (String) SpUtil.get("REGISTER_PASSWORD", "");
            boolean isAgreement = (boolean) SpUtil.get("REGISTER_AGREEMENT", false);

            accountInput.setText(account);
            passwordInput.setText(password);
            agreementCheck.setChecked(isAgreement);
        }
    }

    protected RegisterPresenter buildPresenter(){
        return new RegisterPresenter(this);
    }

    @Override
    public void onClose() {
        RegisterActivity.this.finish();
    }

    /**
     * Same conditional SDKService start as in LoginActivity.
     */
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
    public boolean isNetworkAvailable() {
        // No active network gives null, reported as unavailable; otherwise the result follows
        // isConnected.
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public boolean isAgreementChecked() {
        return agreementCheck.isChecked();
    }

    @Override
    public void reportLogin() {
        //track
        LoginTracker loginTracker = new LoginTracker();
        loginTracker.track();
    }

    @Override
    public void reportEvent() {
        new SdkInitializer().init();
    }

    @Override
    public void onBackPressed(){
        // Back always returns to LoginActivity instead of the previous screen in the task.
        goToLogin();
    }

    @Override
    public void onClick(View view) {
        // Overrides onClick directly, so the double-click guard is skipped. The fields are saved
        // before finish so they survive this activity being destroyed.
        if (view == agreementView) {
            // go to show agreement
            SpUtil.put("REGISTER_ACCOUNT", accountInput.getText().toString());
            SpUtil.put("REGISTER_PASSWORD", passwordInput.getText().toString());
            SpUtil.put("REGISTER_AGREEMENT", isAgreementChecked());

            finish();
            playExitAnimation();
            startActivity(new Intent(this, RegisterAgreementActivity.class));
            playEnterAnimation();
        } else if (view == registerButton) {
            // The raw text is passed unchanged, including empty strings.
            final String account = accountInput.getText().toString();
            final String password = passwordInput.getText().toString();
           ((RegisterPresenter) presenter).login(account,password);
        } else if(view == loginView){
            goToLogin();
        }
    }
}
