/*
 * Pages through recharge history backed by ListPresenter's item list, which the adapter shares.
 * initView builds the list and loads page 1. The load-more listener requests the next page while
 * fewer items than totalCount are loaded, and totalCount is parsed from each page's title field.
 * Pull-to-refresh reloads page 1 with an extra "swip" argument. hideLoadProgress stops the footer
 * spinner and attaches the empty image, and back opens UserCenterActivity.
 */
package com.telrevo.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrevo.adapter.RechargeRecordAdapter;
import com.telrevo.bean.RechargeListBean;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.ListPresenter;
import com.telrevo.ui.BaseActivity;
import com.telrevo.util.ResourceDateUtil;
import com.telrevo.util.ToastUtil;
import com.telrevo.view.RechargeRecordView;
import com.telrevo.widget.MySwipeRefreshWidget;

public class RechargeRecordActivity extends BaseActivity implements View.OnClickListener, RechargeRecordView {

    private ImageButton backButton;
    private TextView titleText;
    private RechargeRecordAdapter recordAdapter;
    private MySwipeRefreshWidget refreshWidget;
    private ListView recordListView;
    private ImageView emptyView;
    private View footView;
    private ProgressBar loadProgress;
    private TextView loadMoreText;
    /**
     * Stays 0 until a page arrives, so load-more before then only reports that everything is
     * loaded.
     */
    private int totalCount;
    private int pageIndex = 1;

    private void initRecordList() {

        // Sharing the presenter's list means notifyDataChanged only has to redraw.
        recordAdapter = new RechargeRecordAdapter(this, ((ListPresenter) presenter).getItems());
        recordListView.setAdapter(recordAdapter);
        refreshWidget.setOnLoadListener(new MySwipeRefreshWidget.OnLoadListener() {
            @Override
            public void onLoad() {
                // For example, with 10 of 23 records loaded, pageIndex becomes 2 and that page is
                // requested. At 23 of 23, the footer and a toast report that loading is done.
                if (recordAdapter.getItems().size() < totalCount) {//当加载得的数据小于总数据时执行加载
                    pageIndex++;
                    presenter.loadData("" + pageIndex);
                } else {
                    loadProgress.setVisibility(View.INVISIBLE);
                    loadMoreText.setText("数据已加载完");
                    ToastUtil.showIfNotBlank("数据已加载完");
                }
            }
        });
        refreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once. The reload starts again from page 1.
                refreshWidget.setRefreshing(false);
                pageIndex = 1;
                presenter.loadData("" + pageIndex, "swip");
            }
        });
        requestRecordPage();
    }

    private void requestRecordPage() {
        presenter.loadData("" + pageIndex);
    }

    private void goBackToUserCenter() {
        finish();
        playEnterAnimation();
        startActivity(new Intent(this, UserCenterActivity.class));
        playExitAnimation();
    }

    @Override
    public void onRecordPageLoaded(RechargeListBean rListBean) {
        // The total is parsed from the page's title field, and a non-numeric value makes
        // Integer.parseInt throw. Every loaded page resets the footer to its load-more state,
        // whatever the total is.
        totalCount = Integer.parseInt(rListBean.getTitle());
        loadProgress.setVisibility(View.VISIBLE);
        loadMoreText.setText("加载更多");
        refreshWidget.setLoading(false);
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_recharge_record";
    }

    @Override
    protected void initView() {
        backButton = (ImageButton) findViewByName("btn_title_left");
        titleText = (TextView) findViewByName("tv_title");
        titleText.setText("充值记录");
        backButton.setOnClickListener(this);
        refreshWidget = (MySwipeRefreshWidget) findViewByName("activity_recharge_record_msf");
        recordListView = (ListView) findViewByName("activity_recharge_record_lv");
        emptyView = (ImageView) findViewByName("activity_recharge_record_empty");
        footView = refreshWidget.getFootView();
        loadProgress = (ProgressBar) footView.findViewById(ResourceDateUtil.getResourceId(this, "pull_to_refresh_load_progress"));
        loadMoreText = (TextView) footView.findViewById(ResourceDateUtil.getResourceId(this, "pull_to_refresh_loadmore_text"));
        initRecordList();
    }

    protected ListPresenter newPresenter() {
        return new ListPresenter(this);
    }

    @Override
    public void notifyDataChanged() {
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoadProgress() {
        loadProgress.setVisibility(View.INVISIBLE);
        // The empty image is attached only once loading stops, so it never shows while the first
        // request is pending.
        recordListView.setEmptyView(emptyView);
    }

    @Override
    public void onBackPressed() {
        goBackToUserCenter();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            goBackToUserCenter();
        }
    }

    @Override
    protected void onResume() {
        // Only calls super. Returning to this screen does not reload the records.
        super.onResume();
    }
}
