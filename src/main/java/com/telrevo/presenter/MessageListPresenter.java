/*
 * Pages messages into the list held by MessageApi, which getItems shares with the view, and opens
 * a single message through loadDetail. loadData sends only the page number; the number of
 * arguments decides whether the page is appended or replaces the list, and the view is refreshed
 * afterwards.
 */
package com.telrevo.presenter;

import com.telrevo.api.MessageApi;
import com.telrevo.bean.MessageDetailBean;
import com.telrevo.bean.MessageListBean;
import com.telrevo.http.ValueCallBack;
import com.telrevo.view.MessageListView;

import java.util.List;

public class MessageListPresenter extends BasePresenter<MessageListBean.MessageItemBean> {
    private MessageApi model;
    private MessageListView view;

    public MessageListPresenter(MessageListView view) {
        this.view = view;
        model = new MessageApi();
    }

    @Override
    public List<MessageListBean.MessageItemBean> getItems() {
        return model.getMessages();
    }

    @Override
    public void loadData(final String... params) {// 只有页码时追加数据，多个参数（下拉刷新）时替换整个列表
        view.showLoading();
        // Only params[0] goes to the server; any further argument is just the refresh marker.
        model.queryMessages(params[0], new ValueCallBack<MessageListBean>() {
            @Override
            public void onSuccess(MessageListBean result) {
                view.hideLoading();
                // E.g. ("2") appends page 2, while ("1", "r") clears the list and leaves only page
                // 1.
                if (params.length > 1) {
                    model.getMessages().clear();
                }
                model.getMessages().addAll(result.getItems());
                view.notifyDataChanged();
                view.showLoadFinished();
                view.onMessagePageLoaded(result);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
                view.showLoadFinished();
            }
        });
    }

    public void loadDetail(String id) {
        view.showLoading();
        // The detail is fetched from the server and handed to the view; the list itself is not
        // changed.
        model.readMessage(id, new ValueCallBack<MessageDetailBean>() {
            @Override
            public void onSuccess(MessageDetailBean result) {
                view.hideLoading();
                view.onMessageClicked(result);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }
}
