/*
 * Searches goods with method goodsSearch on the index endpoint, sending whichever of goods_sn and
 * goods_id is given.
 */
package com.rallelin.mllsalesassistant.apis;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.apis.util.HttpHelper;

import org.kymjs.kjframe.f;
import org.kymjs.kjframe.http.v;

public class GoodsApi extends BaseApi {


    public GoodsApi(Context context) {
    }

    public void searchGoods(String ecscp_id, String goodsSN, String goodsID, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscp_id);

        params.b("method", "goodsSearch");
        // A null key is left out entirely, so a call with both null sends only goodsSearch and the
        // base params.
        if (goodsSN != null) {
            params.b("goods_sn", goodsSN);
        }
        if (goodsID != null) {
            params.b("goods_id", goodsID);
        }

        http.a("http://m.store.example/help_api/common/app_crm_index.html", params, createHandler(callback));
    }

}
