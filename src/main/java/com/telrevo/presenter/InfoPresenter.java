/*
 * Fetches the current user's details through UserInfoApi and shows them in an InfoView. A loading
 * indicator is shown before the request and hidden on both success and failure. On success, the
 * result's unread flag updates the floating logo and is also saved through the model.
 */
package com.telrevo.presenter;

import com.telrevo.api.UserInfoApi;
import com.telrevo.bean.InfoBean;
import com.telrevo.view.InfoView;
import com.telrevo.http.ValueCallBack;

public class InfoPresenter extends BasePresenter {
  private UserInfoApi model;
  private InfoView view;

  public InfoPresenter(InfoView view) {
    this.view = view;
    this.model = new UserInfoApi();
  }

  @Override
  public void loadData(String... params) {
    view.showLoading();

    model.getUserDetail(new ValueCallBack<InfoBean>() {
      @Override
      public void onSuccess(InfoBean result) {
        view.hideLoading();
        view.setUserInfo(result);
        view.updateFloatLogo(result.getUnreadFlag());
        model.saveUnreadFlag(result.getUnreadFlag());
      }

      @Override
      public void onFail(String message) {
        view.hideLoading();
        view.showErrorToast(message);
      }
    });
  }

}
