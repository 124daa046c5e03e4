/*
 * Shows the signed-in user's account screen: name, voucher and platform-coin counts and bound
 * phone, reloaded through InfoPresenter on every onResume, which calls back into setUserInfo and
 * updateFloatLogo. Each entry row closes this screen before opening its target screen, so the
 * center is not left behind on the back stack. Logging out goes through a dialog that is built on
 * first use and reused afterwards; its confirm button notifies the SDK's logout listener and then
 * releases SDK resources.
 */
package com.telrevo.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.bean.InfoBean;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.InfoPresenter;
import com.telrevo.service.SDKService;
import com.telrevo.ui.BaseActivity;
import com.telrevo.view.InfoView;

/**
 * 个人中心界面
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener, InfoView {

    // 关闭个人中心按钮
    private ImageView ivClose;
    //跳转到信息中心按钮
    private ImageView ivMessage;
    //信息标志按钮
    private ImageView ivRedPoint;
    //用户名字
    private TextView tvUserName;
    //退出账号
    private TextView tvExit;
    //优惠券类个数
    private TextView tvVouchersValue;
    //平台币个数
    private TextView tvPlatformValue;
    //充值记录
    private TextView tvRechargeRecord;
    //绑定手机号码
    private RelativeLayout rlBind;
    //修改密码
    private RelativeLayout rlPwd;
    //电话号码
    private TextView tvPhone;

    //用户注销
    private AlertDialog logoutDialog;
    /**
     * Layout id of the logout dialog, resolved by name with getIdentifier in showLogoutDialog
     * rather than from a generated R constant.
     */
    private int logoutLayoutId = 0;
    private View dialogView;
    private Button btnSure;
    private Button btnCancel;

    //未绑定手机时计数
    private int unboundPhoneCount = 0;



    @Override
    protected String getLayoutName() {
        return "kxyx_activity_user_center";
    }

    @Override
    protected void initView() {
        // Views are resolved by resource name, so these strings must match the ids in the
        // kxyx_activity_user_center layout.
        ivClose = (ImageView) findViewByName("activity_user_iv_close");
        ivMessage = (ImageView) findViewByName("activity_user_iv_message");
        ivRedPoint = (ImageView) findViewByName("activity_user_iv_red_point");
        tvUserName = (TextView) findViewByName("activity_user_tv_user_name");
        tvExit = (TextView) findViewByName("activity_user_tv_exit");
        tvVouchersValue = (TextView) findViewByName("activity_user_tv_vouchers_value");
        tvPlatformValue = (TextView) findViewByName("activity_user_tv_platform_value");
        tvRechargeRecord = (TextView) findViewByName("activity_user_tv_recharge_record");
        rlBind = (RelativeLayout) findViewByName("activity_user_rl_bind");
        rlPwd = (RelativeLayout) findViewByName("activity_user_rl_pwd");
        tvPhone = (TextView) findViewByName("activity_user_tv_phone");

        // All six clickable views share this activity's onClick, which tells them apart by object
        // identity.
        ivClose.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        tvRechargeRecord.setOnClickListener(this);
        rlBind.setOnClickListener(this);
        rlPwd.setOnClickListener(this);
    }

    /**
     * 改变悬浮的布局
     */
    @Override
    public void updateFloatLogo(String status) {
        // A status of "0" means nothing unread: the red dot is hidden and the floating logo gets
        // the plain icon. Any other value, including null, shows the dot and the unread icon.
        if (TextUtils.equals("0", status)) {
            ivRedPoint.setVisibility(View.INVISIBLE);
            // SDKService.logoView is a static view shared with the floating logo, so this changes
            // the icon outside this activity as well.
            SDKService.logoView.setImageDrawable(
                    getResources().getDrawable(
                            getResources().getIdentifier("kxyx_float_logo", "drawable", getPackageName())));
        } else {
            ivRedPoint.setVisibility(View.VISIBLE);
            SDKService.logoView.setImageDrawable(
                    getResources().getDrawable(
                            getResources().getIdentifier("kxyx_float_logo_unread", "drawable", getPackageName())));
        }
    }

    /**
     * 创建presenter
     */
    protected InfoPresenter newPresenter() {
        return new InfoPresenter(this);
    }

    /**
     * 退出窗口时进入的方法
     */
    @Override
    public void onBackPressed() {
        // Back behaves like the close button: finish with the exit animation.
        closeUserCenter();
    }

    /**
     * 关闭个人中心
     */
    private void closeUserCenter() {
        finish();
        playExitAnimation();
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Navigation branches finish this screen first and then start the target with the enter
        // animation, so returning from the target does not land back here.
        if (v == ivClose) {//关闭按钮
            finish();
            playExitAnimation();
        } else if (v == ivMessage) {//打开信息中心
            finish();
            playExitAnimation();
            startActivity(new Intent(this, MessageListActivity.class));
            playEnterAnimation();
        } else if (v == tvRechargeRecord) {//充值记录
            finish();
            playExitAnimation();
            startActivity(new Intent(this, RechargeRecordActivity.class));
            playEnterAnimation();
        } else if (v == rlBind) {//绑定手机号码
            finish();
            playExitAnimation();
            startActivity(new Intent(this, BindPhoneActivity.class));
            playEnterAnimation();
        } else if (v == rlPwd) {//修改密码
            finish();
            playExitAnimation();
            startActivity(new Intent(this, ModifyPwdActivity.class));
            playEnterAnimation();
        } else if (v == tvExit) {
            // The dialog is built on the first tap and only re-shown afterwards; any failure while
            // showing it is logged instead of crashing the screen.
            try {
                if (logoutDialog == null) {
                    showLogoutDialog();
                } else {
                    logoutDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("showLogoutDialog error", "" + e.toString());
            }
        } else if (v == btnSure) {
            // The game's logout listener, if one is set on the SDK singleton, is told before the
            // screen closes and SDK resources are released. An exception during the release is
            // only logged.
            KxyxSDK kxyxSDK = KxyxSDK.getInstance();
            if (kxyxSDK.mOnLogoutListener != null) {
                kxyxSDK.mOnLogoutListener.onResponse();
            }
            finish();
            logoutDialog.dismiss();
            try {
                kxyxSDK.releaseAllResourse(this);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("stopService-error", "" + e.toString());
            }
        } else if (v == btnCancel) {
            // Cancel only dismisses the dialog, keeping it for the next exit tap.
            if (logoutDialog != null && logoutDialog.isShowing()) {
                logoutDialog.dismiss();
            }
        }
    }

    /**
     * 退出弹出窗
     */
    private void showLogoutDialog() {
        // The content is inflated from a layout looked up by name. It is installed on the dialog's
        // window with setContentView after the dialog is shown, replacing the default AlertDialog
        // content.
        logoutLayoutId = getResources().getIdentifier("kxyx_dialog_logout", "layout", getPackageName());
        dialogView = View.inflate(this, logoutLayoutId, null);
        logoutDialog = new AlertDialog.Builder(this).show();
        logoutDialog.show();
        // Touches outside the dialog do not close it, but the back key does.
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setCancelable(true);

        Window window = logoutDialog.getWindow();
        // Wrap-content size, centered gravity and a transparent background make the window match
        // the inflated layout instead of the default dialog frame.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
        window.setContentView(dialogView);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // The confirm and cancel buttons are found inside the inflated view and routed to this
        // activity's onClick, where they are matched against btnSure and btnCancel.
        int btnSureId = getResources().getIdentifier("btn_sure", "id", getPackageName());
        int btnCancelId = getResources().getIdentifier("btn_cancel", "id", getPackageName());
        btnSure = (Button) dialogView.findViewById(btnSureId);
        btnCancel = (Button) dialogView.findViewById(btnCancelId);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    /**
     * 设置窗口控件显示值
     */
    @Override
    public void setUserInfo(InfoBean info) {
        tvUserName.setText(info.getUserName());
        tvVouchersValue.setText(info.getVouchers());
        tvPlatformValue.setText(info.getPlatformCoin());
        // An unbound phone arrives as the literal string "null". In that case the phone label is
        // cleared and the unbound counter grows by one; otherwise the number is shown inside the
        // bound-phone label.
        if (info.getPhone().equals("null")) {
            tvPhone.setText("");
            unboundPhoneCount++;
        } else {
            tvPhone.setText("(已绑定手机" + info.getPhone() + ")");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Supplies BaseActivity with an InfoPresenter bound to this view.
        return newPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads user info each time the screen comes to the front, so values changed on other
        // screens show up on return.
        presenter.loadData();
    }
}
