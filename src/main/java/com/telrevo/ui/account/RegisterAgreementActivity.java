/*
 * Shows the registration agreement text, loaded by StringPresenter through setContent. It sets
 * RegisterFlags.fromAgreement so the RegisterActivity it returns to refills the saved input. Back
 * and close both open a new RegisterActivity and finish this one.
 */
package com.telrevo.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrevo.common.RegisterFlags;
import com.telrevo.view.RegisterAgreementView;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.StringPresenter;
import com.telrevo.ui.BaseActivity;

public class RegisterAgreementActivity extends	BaseActivity implements View.OnClickListener, RegisterAgreementView {

    private TextView contentView;
    private ImageView closeButton;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter ();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_register_agreement";
    }

    @Override
    protected void initView() {
        contentView = (TextView) findViewByName("tv_content");
        closeButton = (ImageView) findViewByName("img_close");
        closeButton.setOnClickListener(this);

        // presenter is called without a cast, so loadData is declared on BasePresenter. The flag
        // is set here, so it holds even if the user leaves before the content arrives.
        presenter.loadData();
        RegisterFlags.fromAgreement = true;
    }

    @Override
    public void setContent(String content) {
        // Expects non-null content; an empty string leaves the view unchanged.
        if (!content.isEmpty()) {
            contentView.setText(content);
        }
    }

    protected StringPresenter buildPresenter(){
        return new StringPresenter(this);
    }
    public void goToRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
        playEnterAnimation();
        finish();
        playExitAnimation();
    }

    @Override
    public void onBackPressed() {
        goToRegister();
    }

    @Override
    public void onClick(View view) {
        if(view == closeButton) {
            goToRegister();
        }
    }
}
