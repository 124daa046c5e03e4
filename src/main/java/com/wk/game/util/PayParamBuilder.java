/*
 * Builds the pay page's query string from the init config, the stored token and a PayRequest;
 * every value goes through InitUrlBuilder.encode, so null fields come out empty.
 */
package com.wk.game.util;

import android.content.Context;

import com.wk.game.api.DBApi;
import com.wk.game.api.GameInitConfig;
import com.wk.game.bean.PayRequest;

/**
 * The pay page's query: the app, the signed-in token and the game's order.
 */
public class PayParamBuilder {
    private final GameInitConfig mConfig;
    private final PayRequest mRequest;

    public PayParamBuilder(GameInitConfig config, PayRequest request) {
        mConfig = config;
        mRequest = request;
    }

    public String build(Context context) {
        // There is no leading "?", so the caller joins this string to the pay URL. The token is
        // read from DBApi at build time and carries whatever is stored then, and product_count is
        // filled from getProduceCount.
        return "appid=" + InitUrlBuilder.encode(mConfig.getAppid())
                + "&cid=" + InitUrlBuilder.encode(mConfig.getCid())
                + "&token=" + InitUrlBuilder.encode(DBApi.getInstance().readToken(context))
                + "&uid=" + InitUrlBuilder.encode(mRequest.getUid())
                + "&goods_id=" + InitUrlBuilder.encode(mRequest.getGoodsId())
                + "&goods_name=" + InitUrlBuilder.encode(mRequest.getGoodsName())
                + "&product_count=" + InitUrlBuilder.encode(mRequest.getProduceCount())
                + "&money=" + InitUrlBuilder.encode(mRequest.getMoney())
                + "&cp_order_id=" + InitUrlBuilder.encode(mRequest.getCpOrderId())
                + "&server_no=" + InitUrlBuilder.encode(mRequest.getServerNo())
                + "&role=" + InitUrlBuilder.encode(mRequest.getRole())
                + "&cp_custom=" + InitUrlBuilder.encode(mRequest.getCpCustom());
    }
}
