package com.telrevo.presenter;

import java.util.List;

/**
 * A screen's presenter; T is the item type of list screens.
 */
public abstract class BasePresenter<T> {

    public abstract void loadData(String... params);

    /** The items a list screen shows; screens without a list have none. */
    public List<T> getItems() {
        return null;
    }
}
