/*
 * Main account-entry screen. It fills in saved credentials and hands login, trial play, password
 * recovery and the optional third-party login to LoginPresenter, which answers through the
 * LoginView callbacks. Clicks reach itemClick through BaseActivity.onClick and its double-click
 * guard. Password recovery goes through InputeAccuntDialog: confirm sends the typed account to the
 * presenter. onForgetPassword or onCustomerService then cancel that dialog and move to
 * ForgetPasswordHaveBindPhoneActivity or CustomerServiceCenterActivity.
 */
package com.telrevo.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.telrevo.KxyxSDK;
import com.telrevo.api.LoginTracker;
import com.telrevo.api.SdkInitializer;
import com.telrevo.view.LoginView;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.LoginPresenter;
import com.telrevo.service.SDKService;
import com.telrevo.ui.BaseActivity;
import com.telrevo.util.SpUtil;
import com.telrevo.widget.dialog.InputeAccuntDialog;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements LoginView, InputeAccuntDialog.onInputeAccountListener{

    private EditText accountInput;
    private EditText passwordInput;
    private CheckBox autoLoginCheck;
    private TextView forgetPasswordView;
    private Button tryPayButton;
    private Button registerButton;
    private Button loginButton;
    private ImageView tencentLogin;
    private ImageView wechatLogin;
    private ImageView sinaLogin;
    /**
     * Created on each forgot-password tap and null until then, hence the null checks before
     * cancel.
     */
    private InputeAccuntDialog accountDialog;

    @Override
    public void onLoginSuccess(JSONObject jsonObject) {
        if (accountDialog != null)
            accountDialog.cancel();
        LoginActivity.this.finish();
        playExitAnimation();
        // The user-info JSON goes to TryPlayActivity as a string extra under
        // INTENT_JSON_USER_INFO.
        startActivity(new Intent(LoginActivity.this, TryPlayActivity.class).putExtra("INTENT_JSON_USER_INFO", jsonObject.toString()));
        playEnterAnimation();
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter ();
    }



    /**
     * Receives the account typed into InputeAccuntDialog and passes it to
     * LoginPresenter.confirmAccount.
     */
    @Override
    public void confirm(String confirm) {
        ((LoginPresenter) presenter).confirmAccount(confirm);
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_login";
    }

    @Override
    protected void initView() {
        accountInput = (EditText) findViewByName("edit_account");
        passwordInput = (EditText) findViewByName("edit_password");
        autoLoginCheck = (CheckBox) findViewByName("cb_auto_login");
        forgetPasswordView = (TextView) findViewByName("tv_forget_password");
        tryPayButton = (Button) findViewByName("btn_try_pay");
        registerButton = (Button) findViewByName("btn_register");
        loginButton = (Button) findViewByName("btn_login");
        View shareLine = findViewByName ( "view_line" );

        LinearLayout shareLl = (LinearLayout) findViewByName ( "lly_share" );
        // The third-party login row and its divider show only when KxyxSDK.sAuth is set. Otherwise
        // the three icon fields stay null and the null checks in itemClick skip those branches.
        if (KxyxSDK.sAuth) {
            shareLine.setVisibility ( View.VISIBLE );
            shareLl.setVisibility ( View.VISIBLE);
            tencentLogin = (ImageView) findViewByName ( "image_tencent" );
            wechatLogin = (ImageView) findViewByName ( "image_wechat" );
            sinaLogin = (ImageView) findViewByName ( "image_sina" );
            tencentLogin.setOnClickListener(this);
            wechatLogin.setOnClickListener(this);
            sinaLogin.setOnClickListener(this);
        }else {
            shareLine.setVisibility ( View.GONE );
            shareLl.setVisibility ( View.GONE );
        }


        tryPayButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);

        //读取本地 是否登陆过
        String account = (String) SpUtil.get("account", "");
        String pass = (String) SpUtil.get("pass", "");
        boolean isAuto = (boolean) SpUtil.get("isAuto", false);
        autoLoginCheck.setChecked(isAuto);
        // Credentials are filled in only when both the saved account and the saved password are
        // non-empty. The auto-login checkbox is restored on its own either way.
        if (!account.isEmpty()&&!pass.isEmpty()) {
            accountInput.setText(account);
            passwordInput.setText(pass);
        }

    }


    @Override
    public void onForgetPassword(String phone) {
        if (accountDialog != null)
            accountDialog.cancel();
        LoginActivity.this.finish();
        playExitAnimation();
        // The phone from the presenter becomes the "phone" extra that
        // ForgetPasswordHaveBindPhoneActivity hands to its own presenter.
        startActivity(new Intent(this, ForgetPasswordHaveBindPhoneActivity.class).putExtra("phone", phone));
        playEnterAnimation();
    }

    protected LoginPresenter buildPresenter(){
        return new LoginPresenter(this);
    }
    @Override
    public void itemClick(View view) {
        if (view == tryPayButton) {
            ((LoginPresenter) presenter).tryPlay();
        } else if (view == registerButton) {
            LoginActivity.this.finish();
            playExitAnimation();
            startActivity(new Intent(this, RegisterActivity.class));
            playEnterAnimation();
        } else if (view == loginButton) {
            String account = accountInput.getText().toString();
            String password = passwordInput.getText().toString();
            boolean isAuto = autoLoginCheck.isChecked();
            ((LoginPresenter) presenter).login(isAuto, new String[]{account, password});
        } else if (view == forgetPasswordView) {
            accountDialog = new InputeAccuntDialog();
            accountDialog.show(this);
            accountDialog.setOnInputeAccountListener(this);
        } else if (tencentLogin != null && view == tencentLogin) {
            // Each provider login is wrapped so an exception from the third-party call is logged
            // instead of ending the click handler.
            try {
                ((LoginPresenter) presenter).thirdPartyLogin(QQ.NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (wechatLogin != null && view == wechatLogin) {
            try {
                ((LoginPresenter) presenter).thirdPartyLogin(Wechat.NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (sinaLogin != null && view == sinaLogin) {
            try {
                ((LoginPresenter) presenter).thirdPartyLogin(SinaWeibo.NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackClick() {
        LoginActivity.this.finish();
    }
    @Override
    public void onCustomerService(){
        if (accountDialog != null)
            accountDialog.cancel();
        finish();
        playExitAnimation();
        startActivity(new Intent(this, CustomerServiceCenterActivity.class)
                .putExtra("INTENT_FORGET_PASS", "INTENT_VALUE_FROM_FORGET_PASS"));
        playEnterAnimation();
    }

    @Override
    public void startSdkService() {
        try {
            // Starts SDKService only when its getInstance returns null, using the context stored
            // in the SDK. Errors are logged and ignored.
            if (SDKService.getInstance() == null) {
                startService(new Intent(KxyxSDK.getInstance().getContext(), SDKService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the login through LoginTracker; reportEvent separately runs SdkInitializer.init.
     */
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
    protected void onResume() {
        // Window sizing is reapplied only when sAuth is set, and before super.onResume; otherwise
        // the size set in onCreate stays.
        if(KxyxSDK.sAuth){
            adjustWindowSize();
        }
        super.onResume();
    }
}
