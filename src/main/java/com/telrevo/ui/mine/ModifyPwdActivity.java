/*
 * A password change form. On confirm, the old, new and repeated passwords are read and passed to
 * ModifyPwdPresenter.changePassword. The back button, the system back key and the presenter-facing
 * backToUserCenter all finish this screen and open UserCenterActivity. showToast only forwards to
 * BaseActivity.
 */
package com.telrevo.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.ModifyPwdPresenter;
import com.telrevo.ui.BaseActivity;
import com.telrevo.view.ModifyPwdView;
import com.telrevo.widget.AutoClearEditText;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener, ModifyPwdView {

    private ImageButton backButton;
    private TextView titleText;
    private Button confirmButton;
    private AutoClearEditText oldPwdEdit, newPwdEdit, checkPwdEdit;

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The cast in onClick requires this to be a ModifyPwdPresenter.
        return new ModifyPwdPresenter(this);
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_modify_pwd_no_phone";
    }

    @Override
    protected void initView() {
        backButton = (ImageButton) findViewByName("btn_title_left");
        titleText = (TextView) findViewByName("tv_title");
        // The title is set in code, not taken from the layout.
        titleText.setText("修改密码");
        backButton.setOnClickListener(this);
        oldPwdEdit = (AutoClearEditText) findViewByName("activity_change_pwd_et_old");
        newPwdEdit = (AutoClearEditText) findViewByName("activity_change_pwd_et_new");
        checkPwdEdit = (AutoClearEditText) findViewByName("activity_change_pwd_et_check");
        confirmButton = (Button) findViewByName("activity_change_pwd_btn_ok");
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void backToUserCenter() {
        finish();
        playEnterAnimation();
        startActivity(new Intent(this, UserCenterActivity.class));
        playExitAnimation();
    }

    @Override
    public void onBackPressed() {
        backToUserCenter();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {//返回按钮监听
            backToUserCenter();
        } else if (v == confirmButton) {
            // All three texts are read at click time and passed unchanged, empty strings included.
            // This class does no comparison or length check.
            String oldPwd = oldPwdEdit.getText().toString();
            String newPwd = newPwdEdit.getText().toString();
            String confirmPwd = checkPwdEdit.getText().toString();
            ((ModifyPwdPresenter) presenter).changePassword(oldPwd, newPwd, confirmPwd);
        }
    }
}
