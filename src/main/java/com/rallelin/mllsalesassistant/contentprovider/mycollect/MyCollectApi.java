/*
 * Wraps the shop's collection endpoints: check, add, remove, list, and two goods-rule queries.
 * Each request method builds a fresh ResponseBean tagged with the caller's flagId and usually sets
 * cookies keyed by userId plus "mll". It then issues a GET through ApiClient, with a handler that
 * receives this instance, the bean and the callback. Results arrive later through ResultCallback
 * rather than as return values. Handlers reach back into this object for the shared gson.
 * parseGoodsList turns a collection-list JSON string into goods beans.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.rallelin.mllsalesassistant.contentprovider.bean.GoodsToCollectListBean;
import com.rallelin.mllsalesassistant.utils.ApiClient;
import com.rallelin.mllsalesassistant.utils.CacheStore;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class MyCollectApi {

    /**
     * Package-visible so handlers such as CollectResponseHandler can reuse it through their api
     * reference.
     */
    Gson gson = new Gson();
    //缓存器
    CacheStore prefs;
    //上下文对象
    private Context context;

    /**
     * 构造
     */
    public MyCollectApi(Context context) {
        this.context = context;
        // A cache store named "collectcatch" is opened once per instance, bound to the given
        // context.
        prefs = CacheStore.open(context,
                    "collectcatch");

    }


    /**
     *检查商品是否已被收藏
     */
    public void checkCollect(String goodsId, String userId, String flagId, ResultCallback callback){
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        String url = null;
        // With a null userId the user_id parameter is dropped. The cookie key below still becomes
        // "nullmll", because Java string concatenation turns null into "null".
        if(userId!=null){
            url = "http://www.shop.example/shop_api/api/app_igcollect?gid=" + goodsId+"&user_id="+userId;
        }else{
            url = "http://www.shop.example/shop_api/api/app_igcollect?gid=" + goodsId;
        }

        // Cookies are set before each GET in this class except queryDefaultRule.
        ApiClient.initCookies(context, userId + "mll");
        ApiClient.get(url, null, new UpdataGoodsResponseHandler(this, responseBean, callback));

    }


    /**
     * 添加收藏心愿单
     */
    public void addCollect(String goodsId, String userId, String flagId, ResultCallback callback) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        // goodsId is appended without encoding, so it must already be URL-safe.
        String url = "http://www.shop.example/add_cart/?step=insertGoodsToCollect&goodsId=" + goodsId;

        ApiClient.initCookies(context, userId + "mll");
        // Success here means status 200 with a body that Gson can map to MessageBean; everything
        // else reaches callback.onError.
        ApiClient.get(url, null, new CollectResponseHandler(this, responseBean, callback));
    }


    /*
    *取消收藏
     */
    public void removeCollect(String userId, String collectId, String flagId, ResultCallback callback) {
        LogUtils.log("deleteGoodsToCollect collection id", collectId);
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        // The request takes the id of the collection record, not a goods id.
        String url = "http://www.shop.example/user/?act=delete_collection&from=app&collection_id=" + collectId;

        ApiClient.initCookies(context, userId + "mll");
        ApiClient.get(url, null, new DeleteCollectHandler(this, responseBean, callback));
    }
    
    /*
        *商品列表
         */
    public void loadCollectList(String userId, int page, int collectPageSize, String flagId,
            ResultCallback callback) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        // The page and pageSize ints are concatenated directly; collection_cat and json are fixed
        // at 0 and 1.
        String url = "http://www.shop.example/user/?act=collection_list&collection_cat=0&json=1&requests=app&pageSize="
                + collectPageSize + "&page=" + page;

        ApiClient.initCookies(context, userId + "mll");
        // This handler, unlike the others, is also given the request URL.
        ApiClient.get(url, null, new GetCollectListHandler(this, responseBean, url, callback));
    }


    /**
     * 解析商品
     */
    public ArrayList<GoodsToCollectListBean.GoodslBean> parseGoodsList(String jsonContent)
            throws JSONException {
        // Throws JSONException if the text is not a JSON object, and the caller must handle it.
        JSONObject jsonObject = new JSONObject(jsonContent);
        ArrayList<GoodsToCollectListBean.GoodslBean> goodsList = new ArrayList<>();
        // A missing goods_list, or one that is not an object (for example an array), yields an
        // empty list rather than an error.
        if (jsonObject.has("goods_list")) {
            if (jsonObject.get("goods_list") instanceof JSONObject) {
                JSONObject jsonGoods = jsonObject.getJSONObject("goods_list");
                // The entries are keyed objects; only their values are kept, and the keys are
                // discarded.
                Iterator<String> it = jsonGoods.keys();
                while (it.hasNext()) {
                    String key = it.next().toString();
                    // 读取object
                    JSONObject indexInJson = jsonGoods.getJSONObject(key);
                    // 读取价格列表
                    JSONObject priceTypeInJson = indexInJson.getJSONObject("price_type");
                    // type is required (getString), while show_price uses optString and becomes ""
                    // when absent. For example, {"price_type":{"type":"1"},"sales_popular":{}}
                    // gives type "1", show_price "", and empty sales and popularity.
                    String typeInJson = priceTypeInJson.getString("type");
                    GoodsToCollectListBean.PriceTypeBean priceTypeBean = new GoodsToCollectListBean.PriceTypeBean();
                    priceTypeBean.setShow_price(priceTypeInJson.optString("show_price"));
                    priceTypeBean.setType(typeInJson);
                    // 读取销量列表
                    JSONObject salesPopularInJson = indexInJson.getJSONObject("sales_popular");
                    GoodsToCollectListBean.SalesPopularBean salesPopularBean = new GoodsToCollectListBean.SalesPopularBean();
                    salesPopularBean.setPopularity(salesPopularInJson.optString("popularity"));
                    salesPopularBean.setSales(salesPopularInJson.optString("sales"));
                    // 读取商品信息
                    GoodsToCollectListBean.GoodslBean goods = new GoodsToCollectListBean.GoodslBean();
                    goods.setActivity_type(indexInJson.optString("activity_type"));
                    goods.setAdd_time(indexInJson.optString("add_time"));
                    goods.setClick_count(indexInJson.optString("click_count"));
                    goods.setComment_num(indexInJson.optString("comment_num"));
                    goods.setCommentcount(indexInJson.optString("commentcount"));
                    goods.setEffect_price(indexInJson.optString("effect_price"));
                    goods.setGoods_id(indexInJson.optString("goods_id"));
                    goods.setGoods_link(indexInJson.optString("goods_link"));
                    goods.setGoods_sn(indexInJson.optString("goods_sn"));
                    goods.setGoods_thumb(indexInJson.optString("goods_thumb"));
                    goods.setGoods_thumb_1(indexInJson.optString("goods_thumb_1"));
                    goods.setGoods_thumb_1_290_192(indexInJson.optString("goods_thumb_1_290_192"));
                    goods.setGoods_thumb_1_345_229(indexInJson.optString("goods_thumb_1_345_229"));
                    goods.setGoods_thumb_1_576_382(indexInJson.optString("goods_thumb_1_576_382"));
                    goods.setGoods_thumb_290_192(indexInJson.optString("goods_thumb_290_192"));
                    goods.setGoods_thumb_345_229(indexInJson.optString("goods_thumb_345_229"));
                    goods.setGoods_thumb_576_382(indexInJson.optString("goods_thumb_576_382"));
                    goods.setIs_attention(indexInJson.optString("is_attention"));
                    goods.setIs_on_sale(indexInJson.optString("is_on_sale"));
                    goods.setMarket_price(indexInJson.optString("market_price"));
                    goods.setOrg_price(indexInJson.optString("org_price"));
                    goods.setPinyin(indexInJson.optString("pinyin"));
                    goods.setPopularity(indexInJson.optString("popularity"));
                    goods.setPrice_type(priceTypeBean);
                    goods.setPromote_end_date(indexInJson.optString("promote_end_date"));
                    goods.setPromote_price(indexInJson.optString("promote_price"));
                    goods.setPromote_start_date(indexInJson.optString("promote_start_date"));
                    goods.setRec_id(indexInJson.optString("rec_id"));
                    goods.setRelation_goods(indexInJson.optString("relation_goods"));
                    goods.setSales(indexInJson.optString("sales"));
                    goods.setSales_popular(salesPopularBean);
                    goods.setShop_price(indexInJson.optString("shop_price"));
                    goods.setShopprice(indexInJson.optString("shopprice"));
                    goods.setSold_count(indexInJson.optString("sold_count"));
                    goods.setStyle_id(indexInJson.optString("style_id"));
                    goods.setUrl(indexInJson.optString("url"));
                    goods.setUser_price(indexInJson.optString("user_price"));
                    goods.setGoods_name(indexInJson.optString("goods_name"));
                    goodsList.add(goods);
                }
                // Logs how many entries goods_list held, which equals the list size when no entry
                // threw.
                LogUtils.log("goods_list.length", String.valueOf("" + jsonGoods.length()));
            }
        }

        return goodsList;
    }


    /**
     * 更新商品数据
     */
    public void queryGoodsRule(String userId,String goodsIds, String flagId, ResultCallback callback) {
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;

        // The goods ids string is nested in a param object and serialized by Gson; the resulting
        // JSON is sent as the single query parameter "data".
        GoodPramBean goodPramBean = new GoodPramBean();
        GoodPramBean.Param param = new GoodPramBean.Param();
        param.setGoods_id(goodsIds);
        goodPramBean.setParam(param);

        String pramJson = gson.toJson(goodPramBean);
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", pramJson);

        ApiClient.initCookies(context, userId + "mll");
        ApiClient.get("http://www.shop.example/solr_api/rule/rule/query.do?", requestParams,
                new UpdataGoodsSimpleHandler(this, responseBean, callback));
    }

    /**
     * 获取默认商品
     */
    public void queryDefaultRule(String flagId, ResultCallback callback) {
        // Unlike the other requests, this one sets no cookies and passes goods_id directly rather
        // than inside a JSON "data" parameter. It also targets a different host.
        ResponseBean responseBean = new ResponseBean();
        responseBean.flagId = flagId;
        RequestParams requestParams = new RequestParams();
        requestParams.put("goods_id", "39526,39528,39529");
        ApiClient.get("http://test.shop.example/solr_api/rule/rule/query.do?", requestParams,
                new DefaultGoodsRuleHandler(this, responseBean, callback));
    }

}
