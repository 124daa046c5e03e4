/*
 * Fetches the registration agreement text from AgreementApi and shows it in a
 * RegisterAgreementView. Loading is shown before the request and hidden after either outcome. On
 * failure the message is toasted and the content is left unchanged.
 */
package com.telrevo.presenter;

import com.telrevo.api.AgreementApi;
import com.telrevo.view.RegisterAgreementView;
import com.telrevo.http.ValueCallBack;

public class StringPresenter extends BasePresenter {

    private final AgreementApi model;
    private RegisterAgreementView view;

    public StringPresenter(RegisterAgreementView view) {
        this.view = view;
        this.model = new AgreementApi();
    }

    @Override
    public void loadData(String... params) {
        view.showLoading();
        model.getAgreement(new ValueCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                view.setContent(result);
                view.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                view.showErrorToast(msg);
                view.hideLoading();

            }
        });

    }
}
