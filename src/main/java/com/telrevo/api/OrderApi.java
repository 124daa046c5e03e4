/*
 * Queries one page of the user's recharge orders. queryOrders posts the page number, and the
 * response handler turns each element of the data array into a RechargeRecordBean. It collects
 * them in a RechargeListBean whose title carries the server's count field. The orders field and
 * its getter sit apart from this path: queryOrders never writes to that list.
 */
package com.telrevo.api;

import com.telrevo.bean.RechargeListBean;
import com.telrevo.http.HttpClient;
import com.telrevo.http.ValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderApi {
    private List<RechargeListBean.RechargeRecordBean> orders = new ArrayList<>();

    /**
     * Returns the live list itself, empty unless some caller has added to it.
     */
    public final List<RechargeListBean.RechargeRecordBean> getOrders() {
        return orders;
    }

    public void queryOrders(String pageno, final ValueCallBack callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", pageno);
        HttpClient.post("https://platform.example/api.php?m=user&a=order", params, new ValueCallBack() {
            @Override
            public void onSuccess(Object result) {
                onResponse((JSONObject) result);
            }

            @Override
            public void onFail(String info) {
                callback.onFail(info);
            }


            public void onResponse(JSONObject jsonObject) {
                List<RechargeListBean.RechargeRecordBean> dataBeanList = new ArrayList<RechargeListBean.RechargeRecordBean>();
                // The reply must carry data as an array: optJSONArray gives null otherwise, and
                // the length call below would then throw.
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                String count = jsonObject.optString("count");
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject data = (JSONObject) jsonArray.opt(i);
                    String id = data.optString("username");
                    String title = data.optString("pay_bank_name");
                    // optDouble returns NaN when money is missing or not numeric, and that NaN is
                    // boxed into the bean as is.
                    Double money = data.optDouble("money");
                    String create_time = data.optString("create_time");
                    String status = data.optString("order_sn");
                    // Values go to the bean in the order username, pay_bank_name, money,
                    // create_time, order_sn, matching the constructor's parameter positions.
                    RechargeListBean.RechargeRecordBean bean = new RechargeListBean.RechargeRecordBean(id, title, money, create_time, status);
                    dataBeanList.add(bean);
                }
                RechargeListBean rechargeBean = new RechargeListBean();
                // count is kept as a string in the title slot, for example "25", not parsed into a
                // number.
                rechargeBean.setTitle(count);
                rechargeBean.setItems(dataBeanList);

                if (rechargeBean != null)
                    callback.onSuccess(rechargeBean);
                else
                    callback.onFail("暂时没有信息");
            }


        });

    }
}
