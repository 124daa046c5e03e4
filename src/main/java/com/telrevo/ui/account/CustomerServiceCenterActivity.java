/*
 * Shows customer-service contact details from CustomerServicePresenter and turns them into dial or
 * chat intents. initView wires the rows and calls loadServiceInfo. The result arrives through
 * showServiceInfo, which fills both the labels and the qqNumber and servicePhone fields that the
 * click handlers read. Back and close return to LoginActivity only when the screen was started
 * with the forget-password extra; otherwise the screen just finishes.
 */
package com.telrevo.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrevo.bean.ServiceInfo;
import com.telrevo.view.CustomerServiceView;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.CustomerServicePresenter;
import com.telrevo.ui.BaseActivity;

public class CustomerServiceCenterActivity extends BaseActivity implements View.OnClickListener,CustomerServiceView {

    private TextView phoneView;
    private TextView tencentView;
    private ImageView closeButton;
    private LinearLayout phoneLayout;
    private LinearLayout tencentLayout;
    private String qqNumber;
    private String servicePhone;
    /**
     * Holds the INTENT_FORGET_PASS extra, or null when none was passed; it decides where back
     * navigation goes.
     */
    private String fromForgetPass;

    @Override
    public void showServiceInfo(ServiceInfo service) {
        // A null ServiceInfo leaves the labels and the stored contact values unchanged, so the
        // click handlers then do nothing.
        if (service != null) {
            phoneView.setText(service.getServicePhone());
            tencentView.setText(service.getQqNumber());
            qqNumber = service.getQqNumber();
            servicePhone = service.getServicePhone();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter ();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_customer_service_center";
    }

    @Override
    protected void initView() {
        fromForgetPass = getIntent().getStringExtra("INTENT_FORGET_PASS");
        phoneView = (TextView) findViewByName("tv_customer_service_phone");
        tencentView = (TextView) findViewByName("tv_customer_service_tencent");
        closeButton = (ImageView) findViewByName("img_close");
        phoneLayout = (LinearLayout) findViewByName("lly_phone");
        tencentLayout = (LinearLayout) findViewByName("lly_tencent");

        // The phone row starts as GONE, so it cannot be tapped while it stays that way.
        phoneLayout.setVisibility(View.GONE);

        closeButton.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        tencentLayout.setOnClickListener(this);

        //load data
        ((CustomerServicePresenter) presenter).loadServiceInfo();
    }

    protected CustomerServicePresenter buildPresenter(){
        return new CustomerServicePresenter(this);
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.equals(fromForgetPass, "INTENT_VALUE_FROM_FORGET_PASS")) {
           CustomerServiceCenterActivity.this.finish();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            playEnterAnimation();
            finish();
            playExitAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeButton) {
            onBackPressed();
        }else if (view == phoneLayout) {
            // Values that are empty or the literal text "null" are ignored. ACTION_DIAL only opens
            // the dialer with the number filled in; it does not place the call. A failure to start
            // the intent is logged and swallowed.
            if (!TextUtils.isEmpty(servicePhone) && !TextUtils.equals("null", servicePhone))
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone ))
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }else if (view == tencentLayout) {
            if (!TextUtils.isEmpty(qqNumber) && !TextUtils.equals("null", qqNumber)) { //qqNumber!=null jump to qqChat
                try {
                    // The link puts qqNumber in the uin parameter. If no installed app handles it,
                    // startActivity throws ActivityNotFoundException, which the catch absorbs.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;//uin是发送过去的qq号码
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the base sizing on every resume. This class has no named override, so in
        // portrait it gets 90% width, centered.
        adjustWindowSize();
    }
}
