/*
 * Base for the dialog-styled screens. onCreate removes the title, tries to stop outside touches
 * from closing the window, inflates the layout named by getLayoutName and sizes the window. It
 * then builds the presenter and calls initView. Views, drawables, layouts and animations are all
 * found by resource name at runtime. The static currentActivity and KxyxSDK's mList track live
 * instances: they are set in onCreate and onResume and cleared in onDestroy. Clicks routed through
 * onClick pass ClickGuardUtil before they reach itemClick.
 */
package com.telrevo.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telrevo.KxyxSDK;
import com.telrevo.view.BaseView;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.util.ClickGuardUtil;
import com.telrevo.util.ScreenUtil;
import com.telrevo.util.ToastUtil;
import com.telrevo.widget.dialog.LoadingDialog;

import java.lang.reflect.Method;

public abstract class BaseActivity<T extends BasePresenter> extends Activity implements View.OnClickListener,BaseView{

   /**
    * Most recently created or resumed instance, shared by all subclasses. onDestroy clears it only
    * if it still points at the activity being destroyed.
    */
   public static Activity currentActivity;
    protected LoadingDialog loadingDialog;
    /**
     * Must run before setContentView, because requestWindowFeature throws once content is set. The
     * color 0xffffff has a zero alpha byte, so the window background is fully transparent.
     */
    private void setupWindow(){
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置dialog背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        //禁止点击外部关闭dialog
        Class cls;
        // Window.setCloseOnTouchOutside is called through reflection. Any failure is logged and
        // the window keeps its default touch-outside behavior.
        try{
            cls =Class.forName("android.view.Window");
            Method method = cls.getMethod("setCloseOnTouchOutside",
                    new Class[] { boolean.class });
            method.invoke(getWindow(), new Object[] { new Boolean(false) });
        }catch(Exception e){
            e.printStackTrace();
            Log.e("invokeClickBlack-error", e.toString());
        }
    }
    @Override
    public void showLoading() {
        loadingDialog.show(this);
    }

    @Override
    public void showToast(String information) {

            ToastUtil.showIfNotBlank(information);
    }

    @Override
    public void hideLoading() {
        loadingDialog.cancel();
    }

    @Override
    public void showErrorToast(String error) {

            ToastUtil.showDirect(error);
    }

    protected abstract T createPresenter();

    protected View findViewByName(String name){
        int id = getIdByName(name);
        return findViewById(id);
    }
    protected int getIdByName(String name){
        return getResources().getIdentifier(name,"id",getPackageName());
    }

    protected abstract String getLayoutName();

    protected  int getDrawableId(String name){
        return getResources().getIdentifier(name,"drawable",getPackageName());
    }

    protected abstract void initView();



    protected int getDrawableIdByName(String name){
        return getResources().getIdentifier(name,"drawable",getPackageName());
    }

    /**
     * Sizes and places the window from the display size and the current orientation. Per-screen
     * overrides are chosen by the runtime simple class name, so renaming one of those subclasses
     * drops its override without error. Example on a 1080-pixel-wide portrait display: the default
     * is width 972 with gravity CENTER, AutoLoginActivity keeps 972 but pins to TOP, and the two
     * pay screens take the full display width and height.
     */
    public void adjustWindowSize(){
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        int activityOrientation = getResources().getConfiguration().orientation;
        if(Configuration.ORIENTATION_PORTRAIT == activityOrientation){
            attributes.width = (int) (defaultDisplay.getWidth()*0.9);
            attributes.gravity = Gravity.CENTER;
            if(TextUtils.equals(this.getClass().getSimpleName(),"AutoLoginActivity")){
                attributes.width = (int) (defaultDisplay.getWidth()*0.9);
                attributes.gravity = Gravity.TOP;
            }else if(TextUtils.equals(this.getClass().getSimpleName(),"UnionPayActivity") ||
                    TextUtils.equals(this.getClass().getSimpleName(),"WechatPayActivity")){
                attributes.width = defaultDisplay.getWidth();
                attributes.height = defaultDisplay.getHeight();
            }else if(TextUtils.equals(this.getClass().getSimpleName(),"RegisterAgreementActivity")){
                // RegisterAgreementActivity is shortened only when the display height exceeds 90%
                // of ScreenUtil.getScreenHeight(). For example, 2000 against 2100 passes (2000 >
                // 1890) and the height becomes 1600.
                if(defaultDisplay.getHeight()>ScreenUtil.getScreenHeight()*0.9){
                    attributes.height = (int) (defaultDisplay.getHeight()*0.8);
                }
            }
        }else if(Configuration.ORIENTATION_LANDSCAPE == activityOrientation){
            // The landscape default is 80% of the width: a 2000-pixel-wide display gives 1600, and
            // InputeRechargeAmountActivity narrows to 1000.
            attributes.width = (int) (defaultDisplay.getWidth()*0.8);
            attributes.gravity = Gravity.CENTER;
            if(TextUtils.equals(this.getClass().getSimpleName(),"AutoLoginActivity")){
                attributes.width = (int) (defaultDisplay.getWidth()*0.9);
                attributes.gravity = Gravity.TOP;
            }else if(TextUtils.equals(this.getClass().getSimpleName(),"RegisterAgreementActivity")){
                if(defaultDisplay.getHeight()>ScreenUtil.getScreenHeight()*0.9){
                    attributes.height = (int) (defaultDisplay.getHeight()*0.8);
                }
            }else if(TextUtils.equals(this.getClass().getSimpleName(),"InputeRechargeAmountActivity")){
                attributes.width = (int) (defaultDisplay.getWidth()*0.5);
            }else if(TextUtils.equals(this.getClass().getSimpleName(),"UnionPayActivity") ||
                    TextUtils.equals(this.getClass().getSimpleName(),"WechatPayActivity")){
                attributes.width = defaultDisplay.getWidth();
                attributes.height = defaultDisplay.getHeight();
            }
        }

        // A zero dim amount leaves whatever is behind the window undimmed. The changed attributes
        // apply only once passed back through setAttributes.
        attributes.dimAmount = 0.0f;
        getWindow().setAttributes(attributes);
    }
    //跳转进入动画效果
    public void playEnterAnimation() {
        // overridePendingTransition applies to the transition just requested, so it must follow
        // the startActivity or finish call it animates. A missing anim name resolves to 0, which
        // means no animation for that side.
        overridePendingTransition(getResources().getIdentifier("translate_go_entrance_activity", "anim", getPackageName()),
                getResources().getIdentifier("translate_go_exit_activity", "anim", getPackageName()));
    }


    //退出动画效果
    public void playExitAnimation() {
        overridePendingTransition(getResources().getIdentifier("translate_back_entrance_activity", "anim", getPackageName()),
                getResources().getIdentifier("translate_back_exit_activity", "anim", getPackageName()));
    }

    public void itemClick(View v){}

    @Override
    public void onClick(View v) {//点击监听，控制防止连点操作
        // itemClick runs only when ClickGuardUtil.isDoubleClick returns false for this view id.
        // Subclasses that override onClick itself skip this check.
        if(!ClickGuardUtil.isDoubleClick ( v.getId () )){
            itemClick ( v );
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow ();
        int layoutId = getResources ().getIdentifier ( getLayoutName (), "layout", getPackageName () );
        setContentView ( layoutId);
        adjustWindowSize ();
        // The loading dialog and the presenter exist before initView runs, so initView may already
        // call presenter methods, as several subclasses do to start loading data.
        loadingDialog = new LoadingDialog ();
        presenter=createPresenter();
        initView();
        currentActivity = this;
        // Added to the SDK-wide list here and removed again in onDestroy.
        KxyxSDK.getInstance ().mList.add ( this );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter=null;
        }
        if(currentActivity==this){
            currentActivity=null;
        }
        KxyxSDK.getInstance ().mList.remove ( this );
        // Cancels any loading dialog still showing so it does not outlive the activity.
        hideLoading();
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (presenter == null)
            presenter = createPresenter();

    }
    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;

        if (presenter == null)
            presenter = createPresenter();
    }
    protected T presenter;
}
