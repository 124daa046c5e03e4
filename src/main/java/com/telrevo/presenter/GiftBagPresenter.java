/*
 * Pages gift bags into the list that GiftBagApi keeps. getItems returns that same list, so the
 * view and this presenter read and change one shared list. loadData appends or replaces a page and
 * then refreshes the view. requestCode claims a code for one listed bag and stores it on that item
 * before the view copies it.
 */
package com.telrevo.presenter;

import com.telrevo.api.GiftBagApi;
import com.telrevo.bean.GiftBagListBean;
import com.telrevo.http.ValueCallBack;
import com.telrevo.view.GiftBagView;

import java.util.List;

public class GiftBagPresenter extends BasePresenter<GiftBagListBean.GiftBagItemBean> {
    private GiftBagApi model;
    private GiftBagView view;

    public GiftBagPresenter(GiftBagView view) {
        this.view = view;
        model = new GiftBagApi();
    }

    @Override
    public List<GiftBagListBean.GiftBagItemBean> getItems() {
        return model.getGifts();
    }

    @Override
    public void loadData(final String... params) {// 游戏id、页码；多出的参数（下拉刷新）时替换整个列表
        view.showLoading();
        // params must hold at least the game id and the page; with fewer, params[1] throws after
        // the loading indicator is already shown.
        model.queryGiftBags(params[0], params[1], new ValueCallBack<GiftBagListBean>() {
            @Override
            public void onSuccess(GiftBagListBean result) {
                view.hideLoading();
                // E.g. ("g1", "1") appends page 1's items, while ("g1", "1", "r") clears the list
                // first so only that page remains.
                if (params.length > 2) {
                    model.getGifts().clear();
                }
                model.getGifts().addAll(result.getItems());
                // The view is notified only after the list has its final contents.
                view.notifyDataChanged();
                view.showLoadFinished();
                view.onGiftLoaded(result);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
                view.showLoadFinished();
            }
        });
    }

    // 领取激活码：成功后记入该礼包，再由界面复制
    public void requestCode(String claimTime, final int position) {
        view.showLoading();
        // position indexes the shared list; the same index later receives the returned code.
        model.claimCode(getItems().get(position).getId(), claimTime, new ValueCallBack<String>() {
            @Override
            public void onSuccess(String code) {
                view.hideLoading();
                getItems().get(position).setCode(code);
                view.copyGiftCode();
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showErrorToast(msg);
            }
        });
    }
}
