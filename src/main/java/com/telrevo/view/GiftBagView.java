package com.telrevo.view;

import com.telrevo.bean.GiftBagListBean;

/**
 * The gift bag screen as GiftBagPresenter drives it.
 */
public interface GiftBagView extends BaseView {
    void onGiftLoaded(GiftBagListBean giftBagBean);

    void showLoadFinished();

    void notifyDataChanged();

    /** The claimed item's code is in the list now: put it on the clipboard. */
    void copyGiftCode();
}
