/*
 * Callbacks for a paged message list: a clicked message's detail, each loaded page, the end of
 * loading, and list refreshes.
 */
package com.telrevo.view;

import com.telrevo.bean.MessageDetailBean;
import com.telrevo.bean.MessageListBean;

/**
 * The message list as MessageListPresenter drives it.
 */
public interface MessageListView extends BaseView {
    void onMessageClicked(MessageDetailBean detailBean);

    void onMessagePageLoaded(MessageListBean messageListBean);

    void showLoadFinished();

    void notifyDataChanged();
}
