/*
 * Builds shop API request URLs and sends asynchronous GET requests. Each response goes to a
 * handler object that parses it and reports to the CollectListener. Recommendation requests are
 * first looked up in goodsCache, keyed by the full request URL, and reach the network only on a
 * miss; their handler fills that cache. Goods-list requests always go to the network, although
 * their handler also writes into the same store. Each call creates its own ResponseBean, which
 * carries the caller's flag back to the listener.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.rallelin.mllsalesassistant.utils.CacheStore;
import com.rallelin.mllsalesassistant.utils.CollectListener;

public class GoodsRecommendApi {
    private final String tag = "HomeApi";
    /**
     * Shared with both response handlers, which read it through their owner field; its keys are
     * full request URLs.
     */
    final CacheStore goodsCache;
    final Context context;
    private final Gson gson;
    private CacheStore cache;
    public GoodsRecommendApi(Context context) {
        cache = CacheStore.open(context, "MLL_CACHE");
        this.context = context;
        gson = new Gson();
        goodsCache = CacheStore.open(context, "get_match_or_gooods");
    }

    public void fetchRecommendGoods(String itemId, String flag, final CollectListener callback) {
        final ResponseBean result = new ResponseBean();
        result.flagId = flag;
        final String requestUrl = "http://www.shop.example/mll_api/api/new_goodsTuijian?goods_id=" + itemId;
        Gson gson = new Gson();
        // The cast assumes that only MyBean objects sit under recommendation URLs, which holds
        // because only RecommendResponseHandler writes keys with this prefix.
        MyBean value = (MyBean) goodsCache.get(requestUrl);
        if (value != null) {
            result.data = value;
            // A cache hit calls back on the caller's thread before fetchRecommendGoods returns;
            // network results arrive later through the handler.
            result.isFromCache = 1;
            callback.onResult(result);
        } else {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(requestUrl, null, new RecommendResponseHandler(this,
                    gson, result, requestUrl, callback));
        }
    }

    public void fetchGoodsList(String flagId, String id, String pageSize, String lastPageId,final CollectListener callback) {
        final ResponseBean result = new ResponseBean();
        result.flagId = flagId;
        StringBuilder stringBuilder = new StringBuilder();
        // Values are appended without URL encoding, so they must already be valid in a query
        // string.
        stringBuilder.append("http://www.shop.example/app?goods_id=").append(id);
        stringBuilder.append("&pageSize=").append(pageSize);
        stringBuilder.append("&startPage=").append(lastPageId);
        final String requestUrl = stringBuilder.toString();
        Gson gson = new Gson();
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(requestUrl, null, new YouLikeResponseHandler(this,
                gson, result, requestUrl, callback));
    }
}
