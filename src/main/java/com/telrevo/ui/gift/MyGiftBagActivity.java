/*
 * Lists gift bags for the current game, loaded in pages through GiftBagPresenter. The adapter is
 * built over the presenter's own item list, so notifyDataChanged only has to redraw. Tapping an
 * item that has a claim time requests its code, and the tapped position is stored in presstions.
 * When copyGiftCode is called, it copies that item's code to the clipboard and opens a notice
 * dialog. Pull-to-refresh reloads from page 1, and both the title button and back close the screen
 * with an exit animation.
 */
package com.telrevo.ui.gift;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrevo.KxyxSDK;
import com.telrevo.adapter.GiftBagAdapter;
import com.telrevo.bean.GiftBagListBean;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.GiftBagPresenter;
import com.telrevo.ui.BaseActivity;
import com.telrevo.util.ResourceDateUtil;
import com.telrevo.util.ToastUtil;
import com.telrevo.view.GiftBagView;
import com.telrevo.widget.MySwipeRefreshWidget;

public class MyGiftBagActivity extends BaseActivity implements View.OnClickListener, GiftBagView {

    private MySwipeRefreshWidget mSrw;
    private ListView mLv;
    private ImageView mIvEmpty;
    /**
     * Empty until initListView copies the game id from KxyxSDK. Every load request sends it.
     */
    private String gameId = "";
    private GiftBagAdapter mAdapter;
    private ImageButton mBtTitleLeft;
    private View loadmoreView;
    private ProgressBar pb;
    private TextView loadMoreTv;
    private AlertDialog mRegisterAlertDialog;
    private View view;
    private TextView tvDialogTitle;
    private ImageView dialogClose;
    private Button btDialogOk;
    /**
     * Only ever set to 1 in this class. Both the first request and a refresh ask for page 1.
     */
    private int pageIndex = 1;
    private int dialogLayout = 0;
    /**
     * Position of the item whose code was last requested. copyGiftCode reads it to pick which code
     * to copy.
     */
    private int presstions;

    private void initListView() {
        gameId = KxyxSDK.getInstance().getGameId();
        // The adapter shares the presenter's list object. If the presenter changes that list, a
        // later notifyDataChanged shows the change.
        mAdapter = new GiftBagAdapter(this, ((GiftBagPresenter) presenter).getItems());
        mLv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new GiftBagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The claim time is read from the adapter item at the tapped position. A null or
                // empty value means the item cannot be claimed yet.
                String endTime = ((GiftBagListBean.GiftBagItemBean) mAdapter.getItems().get(position)).getClaimTime();
                if (TextUtils.isEmpty(endTime)) {//为空时提示未到领取时间，否则发起领取请求
                    ToastUtil.showIfNotBlank("未到领取时间");
                } else {
                    // Stored before the request so that the later copy callback copies this item's
                    // code and not another one.
                    presstions = position;
                    ((GiftBagPresenter) presenter).requestCode(endTime, position);
                }
            }
        });
//设置刷新回调处理。
        mSrw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is hidden at once. The reload passes the game id, page "1"
                // and an extra "swip" argument.
                mSrw.setRefreshing(false);
                pageIndex = 1;
                presenter.loadData(gameId, "" + pageIndex, "swip");
            }
        });
        requestGiftbagList();
    }

    private void requestGiftbagList() {
        // The first load passes a two-element array, for example {gameId, "1"}, with no third
        // argument.
        String[] params = new String[]{gameId, "" + pageIndex};
        presenter.loadData(params);
    }

    private void showNoticeDialog() {
        // The layout is looked up by name at runtime with getIdentifier, which returns 0 if no
        // resource has that name.
        dialogLayout = getResources().getIdentifier("kxyx_dialog_notice_common", "layout", getPackageName());
        view = View.inflate(MyGiftBagActivity.this, dialogLayout, null);
        mRegisterAlertDialog = new AlertDialog.Builder(MyGiftBagActivity.this).show();
        mRegisterAlertDialog.show();
        mRegisterAlertDialog.setCanceledOnTouchOutside(false);
        mRegisterAlertDialog.setCancelable(true);
        // The window wraps its content, is centred and gets a transparent background, so only the
        // inflated view's own shape shows.
        Window window = mRegisterAlertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        // The OK and close views are found in the inflated view after it becomes the window
        // content.
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        btDialogOk = (Button) view.findViewById(getResources().getIdentifier("dialog_btn_ok", "id", getPackageName()));
        dialogClose = (ImageView) view.findViewById(getResources().getIdentifier("dialog_close", "id", getPackageName()));
        // Found through the dialog after setContentView, so the message view is already attached
        // to the dialog's window.
        tvDialogTitle = (TextView) mRegisterAlertDialog.findViewById(ResourceDateUtil.getResourceId(MyGiftBagActivity.this, "dialog_tv_message"));
        tvDialogTitle.setText("复制成功，请到游戏中领取");
        btDialogOk.setOnClickListener(this);
        dialogClose.setOnClickListener(this);
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_my_gift_bag";
    }

    @Override
    protected void initView() {
        mBtTitleLeft = (ImageButton) findViewByName("btn_title_left");
        mSrw = (MySwipeRefreshWidget) findViewByName("activity_my_gift_bag_msf");
        mLv = (ListView) findViewByName("activity_my_gift_bag_lv");
        mIvEmpty = (ImageView) findViewByName("activity_my_gift_bag_iv_empty");
        // The footer belongs to the refresh widget, so its progress bar and text are looked up
        // inside the footer and not in the activity layout.
        loadmoreView = mSrw.getFootView();
        pb = (ProgressBar) loadmoreView.findViewById(ResourceDateUtil.getResourceId(this, "pull_to_refresh_load_progress"));
        loadMoreTv = (TextView) loadmoreView.findViewById(ResourceDateUtil.getResourceId(this, "pull_to_refresh_loadmore_text"));
        mBtTitleLeft.setOnClickListener(this);
        initListView();
    }

    protected GiftBagPresenter newPresenter() {
        return new GiftBagPresenter(this);
    }

    private void closeGiftBag() {
        finish();
        playExitAnimation();
    }

    @Override
    public void onGiftLoaded(GiftBagListBean giftBagBean) {
        // Only stops the footer spinner and clears the widget's loading flag. The list rows are
        // redrawn separately through notifyDataChanged.
        pb.setVisibility(View.INVISIBLE);//停止转动progressBar
        mSrw.setLoading(false);
    }


    @Override
    public void showLoadFinished() {
        pb.setVisibility(View.INVISIBLE);//停止转动progressBar
        loadMoreTv.setText("已加载");
        // The empty image is attached only after a load finishes, so it cannot appear while the
        // first page is still loading.
        mLv.setEmptyView(mIvEmpty);
    }

    @Override
    public void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void copyGiftCode() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the code of the item at presstions as plain text with a null label.
        ClipData clipData = ClipData.newPlainText(null, ((GiftBagListBean.GiftBagItemBean) mAdapter.getItems().get(presstions)).getCode());
        clipboardManager.setPrimaryClip(clipData);
        Log.d("copySuccess: ", "激活码已复制");
        ToastUtil.showIfNotBlank("已复制到粘贴板");
        showNoticeDialog();
    }


    @Override
    public void onBackPressed() {
        closeGiftBag();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtTitleLeft) {
            closeGiftBag();
        } else if (v == btDialogOk) {
            // The OK and close buttons both dismiss and cancel the dialog and drop its reference.
            // The null check makes a second click do nothing.
            if (mRegisterAlertDialog != null) {
                mRegisterAlertDialog.dismiss();
                mRegisterAlertDialog.cancel();
                mRegisterAlertDialog = null;
            }
        } else if (v == dialogClose) {//对话框关闭按钮点击监听
            if (mRegisterAlertDialog != null) {
                mRegisterAlertDialog.dismiss();
                mRegisterAlertDialog.cancel();
                mRegisterAlertDialog = null;
            }
        }
    }
}
