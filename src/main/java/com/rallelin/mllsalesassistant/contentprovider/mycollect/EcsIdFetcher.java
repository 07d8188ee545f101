/*
 * Requests a fresh ECS_ID cookie from the server, and EcsIdResponseHandler parses the reply.
 * reportFailure delivers failures through onResult, not onError, as a ResponseBean with code 0.
 * The success path in the handler uses code 1.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.Context;

import com.rallelin.mllsalesassistant.utils.ApiClient;

public class EcsIdFetcher {
    private static final String BASE_URL = "http://www.furniture-shop.example";
    private static final String ECSID_URL = BASE_URL + "/ecsid_maker/?domain=.furniture-shop.example";

    public void requestEcsId(Context context, ResultCallback callback) {
        ApiClient.get(ECSID_URL, new EcsIdResponseHandler(this, context,
                callback));
    }

    static void reportFailure(ResultCallback callback) {
        ResponseBean response = new ResponseBean();
        response.code = 0;
        response.errorMsg = "失败";

        callback.onResult(response);
    }
}
