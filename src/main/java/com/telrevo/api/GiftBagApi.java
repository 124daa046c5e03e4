/*
 * Fetches one page of a game's gift bags and claims a gift's activation code. queryGiftBags turns
 * the reply's data array into GiftBagItemBean objects wrapped in a GiftBagListBean, while
 * claimCode hands back just the code string. Results and failures go to the caller's
 * ValueCallBack.
 */
package com.telrevo.api;

import com.telrevo.bean.GiftBagListBean;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftBagApi {
    /**
     * getGifts returns this list itself rather than a copy, so anything a caller adds to it stays
     * in it.
     */
    private List<GiftBagListBean.GiftBagItemBean> gifts = new ArrayList<>();

    public final List<GiftBagListBean.GiftBagItemBean> getGifts() {
        return gifts;
    }

    // 分页获取游戏的礼包列表
    public void queryGiftBags(String gameId, String pageno, final ValueCallBack<GiftBagListBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("gameid", gameId);
        params.put("pageno", pageno);
        HttpClient.post("https://platform.example/api.php?m=gift&a=gift_list", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                List<GiftBagListBean.GiftBagItemBean> list = new ArrayList<GiftBagListBean.GiftBagItemBean>();
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // The null check in the loop condition turns a missing data array into an empty
                // list rather than a failure. A page with three entries yields three items, in
                // reply order.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.optJSONObject(i);
                    // claim_time comes back "" when absent, which the bean reads as not yet
                    // claimable. A missing code takes the null fallback, so the item reads as
                    // unclaimed.
                    list.add(new GiftBagListBean.GiftBagItemBean(data.optString("id"), data.optString("game_name"),
                            data.optString("name"), data.optString("value"), data.optString("icon"),
                            data.optString("claim_time"), data.optString("code", null)));
                }
                GiftBagListBean giftBagListBean = new GiftBagListBean();
                giftBagListBean.setItems(list);
                callback.onSuccess(giftBagListBean);
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }

    // 领取礼包激活码
    public void claimCode(String giftId, String claimTime, final ValueCallBack<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", giftId);
        params.put("claim_time", claimTime);
        HttpClient.post("https://platform.example/api.php?m=gift&a=get_code", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                // The code is read from the reply's data object, and only that string reaches the
                // caller.
                callback.onSuccess(((JSONObject) result).optJSONObject("data").optString("code"));
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }
        });
    }
}
