/*
 * Pages through messages backed by MessageListPresenter's item list, which the adapter shares.
 * Page 1 loads at start. The load-more listener requests the next page while fewer items than
 * totalCount are loaded, and totalCount is parsed from each loaded page in onMessagePageLoaded.
 * Pull-to-refresh resets to page 1. Tapping an item with a title asks the presenter for its
 * detail, and onMessageClicked opens MessageDetailActivity and closes this list.
 */
package com.telrevo.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telrevo.adapter.MessageAdapter;
import com.telrevo.bean.MessageDetailBean;
import com.telrevo.bean.MessageListBean;
import com.telrevo.presenter.BasePresenter;
import com.telrevo.presenter.MessageListPresenter;
import com.telrevo.ui.BaseActivity;
import com.telrevo.util.ResourceDateUtil;
import com.telrevo.util.ToastUtil;
import com.telrevo.view.MessageListView;
import com.telrevo.widget.MySwipeRefreshWidget;

public class MessageListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, MessageListView {

    private MySwipeRefreshWidget swipeRefreshWidget;
    private ListView listView;
    private ImageView emptyView;
    private MessageAdapter messageAdapter;
    private ImageButton backButton;
    private View footView;
    private ProgressBar loadProgress;
    private TextView loadMoreText;
    /**
     * Stays 0 until the first page arrives. Until then, load-more always reports that everything
     * is loaded.
     */
    private int totalCount;
    /**
     * Incremented by load-more and reset to 1 by refresh. It is sent to the presenter as a string.
     */
    private int pageIndex = 1;


    private void initMessageList() {
        messageAdapter = new MessageAdapter(this, ((MessageListPresenter) presenter).getItems());
        listView.setAdapter(messageAdapter);
        swipeRefreshWidget.setOnRefreshListener(this);
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.d("setMessageClick", "click:" + position);
                // The item's title serves both as the presence check and as the argument to
                // loadDetail.
                if (((MessageListBean.MessageItemBean) messageAdapter.getItems().get(position)).getTitle() != null) {
                    ((MessageListPresenter) presenter).loadDetail(((MessageListBean.MessageItemBean) messageAdapter.getItems().get(position)).getTitle());
                } else {
                    ToastUtil.showIfNotBlank("信息不存在");
                }
            }
        });
        swipeRefreshWidget.setOnLoadListener(new MySwipeRefreshWidget.OnLoadListener() {
            @Override
            public void onLoad() {
                // For example, with 20 of 35 messages loaded, pageIndex goes to 2 and that page is
                // requested. At 35 of 35, the footer and a toast report that loading is done.
                if (messageAdapter.getItems().size() < totalCount) {//当加载得的数据小于总数据时执行加载
                    pageIndex++;
                    presenter.loadData("" + pageIndex);
                } else {
                    loadProgress.setVisibility(View.INVISIBLE);
                    loadMoreText.setText("数据已加载完");
                    ToastUtil.showIfNotBlank("数据已加载完");
                }
            }
        });
        presenter.loadData("" + pageIndex);
    }

    private void goBackToUserCenter() {
        finish();
        playEnterAnimation();
        startActivity(new Intent(this, UserCenterActivity.class));
        playExitAnimation();
    }


    @Override
    public void onMessageClicked(MessageDetailBean detailBean) {
        if (detailBean != null) {
            // This list finishes before the detail opens, and the detail's back rebuilds the list.
            finish();
            playExitAnimation();
            startActivity(new Intent(this, MessageDetailActivity.class).putExtra("detail", detailBean));
            playEnterAnimation();
        }
    }

    @Override
    public void onMessagePageLoaded(MessageListBean messageListBean) {
        // The total comes from the page's title field. Integer.parseInt throws
        // NumberFormatException if that field is not a whole number.
        totalCount = Integer.parseInt(messageListBean.getTitle());
        // For example, a total of 8 hides the footer spinner, shows the done text and passes true
        // to setLoading. A total of 25 shows the spinner and load-more text and passes false.
        if (totalCount <= 10) {//消息总数不超过10条时不再上拉加载更多
            loadProgress.setVisibility(View.GONE);
            loadMoreText.setText("数据已加载完");
            swipeRefreshWidget.setLoading(true);
        } else {
            loadProgress.setVisibility(View.VISIBLE);
            loadMoreText.setText("加载更多");
            swipeRefreshWidget.setLoading(false);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected String getLayoutName() {
        return "kxyx_activity_message_list";
    }

    @Override
    protected void initView() {
        backButton = (ImageButton) findViewByName("btn_title_left");
        swipeRefreshWidget = (MySwipeRefreshWidget) findViewByName("activity_message_srw");
        listView = (ListView) findViewByName("activity_message_lv");
        emptyView = (ImageView) findViewByName("activity_message_empty");
        footView = swipeRefreshWidget.getFootView();
        loadProgress = (ProgressBar) footView.findViewById(ResourceDateUtil.getResourceId(this, "pull_to_refresh_load_progress"));
        loadMoreText = (TextView) footView.findViewById(ResourceDateUtil.getResourceId(this, "pull_to_refresh_loadmore_text"));
        backButton.setOnClickListener(this);
        initMessageList();
    }

    protected MessageListPresenter newPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public void showLoadFinished() {
        loadProgress.setVisibility(View.INVISIBLE);
        loadMoreText.setText("已加载");
        // The empty image is attached only once a load finishes, so it is not shown during the
        // first request.
        listView.setEmptyView(emptyView);
    }

    @Override
    public void notifyDataChanged() {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        goBackToUserCenter();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {//返回按钮点击监听
            goBackToUserCenter();
        }
    }


    @Override
    public void onRefresh() {
        // The spinner is hidden at once. Page 1 is requested with an extra "swipRefresh" argument.
        swipeRefreshWidget.setRefreshing(false);
        pageIndex = 1;
        presenter.loadData("" + pageIndex, "swipRefresh");
    }
}
