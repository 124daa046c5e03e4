/*
 * Pages through the user's messages and fetches one message's title and content. queryMessages
 * maps the reply's data array to MessageItemBean rows and wraps them, with the count, in a
 * MessageListBean. readMessage returns a MessageDetailBean. Both report through the caller's
 * ValueCallBack and forward failure text as is.
 */
package com.telrevo.api;

import com.telrevo.bean.MessageDetailBean;
import com.telrevo.bean.MessageListBean;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageApi {
    /**
     * getMessages hands out this list itself, not a copy, so changes made through it are shared
     * with every caller.
     */
    private List<MessageListBean.MessageItemBean> messages = new ArrayList<>();

    public final List<MessageListBean.MessageItemBean> getMessages() {
        return messages;
    }

    // 分页获取消息列表，每页10条；列表的title为消息总数
    public void queryMessages(String pageno, final ValueCallBack<MessageListBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", pageno);
        HttpClient.post("https://platform.example/api.php?m=user&a=message", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                List<MessageListBean.MessageItemBean> list = new ArrayList<MessageListBean.MessageItemBean>();
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // The null check in the loop condition turns a missing data array into an empty
                // page. For example, count "23" with no data gives an empty list titled "23".
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.optJSONObject(i);
                    // The item's title holds the message id (the key of the detail request), its
                    // content the title shown in the row.
                    list.add(new MessageListBean.MessageItemBean(data.optString("id"), data.optString("title"),
                            data.optString("create_time"), data.optString("status")));
                }
                MessageListBean messageListBean = new MessageListBean();
                // count arrives as a string and is kept as one; optString gives "" when it is
                // absent.
                messageListBean.setTitle(jsonObject.optString("count"));
                messageListBean.setItems(list);
                callback.onSuccess(messageListBean);
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }

    // 读取一条消息（服务器记为已读）
    public void readMessage(String id, final ValueCallBack<MessageDetailBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpClient.post("https://platform.example/api.php?m=user&a=message_detail", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                JSONObject data = ((JSONObject) result).optJSONObject("data");
                // Only the title and content of the data object are kept, each "" when missing.
                callback.onSuccess(new MessageDetailBean(data.optString("title"), data.optString("content")));
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }
}
