/*
 * One outcome of an async call: onSuccess with the value, or onFail with a message.
 */
package com.telrevo.http;

public interface ValueCallBack<T> {
    void onSuccess(T t);

    void onFail(String info);
}
