/*
 * Handles the reply to a collection-list request. On status 200 it parses the body twice: once
 * through the api's parseGoodsList for the goods entries, and once with gson for the whole
 * GoodsToCollectListBean. It puts the first result into the second, caches the bean in the api's
 * prefs under the goods type and passes it to onResult. Other statuses, parse errors and transport
 * failures set code, message and headers on the shared ResponseBean and go to onError.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllsalesassistant.contentprovider.bean.GoodsToCollectListBean;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import java.util.ArrayList;

import org.apache.http.Header;

class GetCollectListHandler extends TextHttpResponseHandler {
    final ResultCallback callback;
    /**
     * Key under which the parsed list is cached in prefs.
     */
    final String goodsType;
    final MyCollectApi manager;
    final ResponseBean result;

    GetCollectListHandler(MyCollectApi myCollectApi, ResponseBean responseBean, String str, ResultCallback resultCallback) {
        this.manager = myCollectApi;
        this.result = responseBean;
        this.goodsType = str;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str) {
        LogUtils.log("getGoodsToCollectList response", str);
        if (i == 200) {
            try {
                ArrayList<GoodsToCollectListBean.GoodslBean> parseGoodsList = this.manager.parseGoodsList(str);
                GoodsToCollectListBean goodsToCollectListBean = this.manager.gson.fromJson(str, GoodsToCollectListBean.class);
                GoodsToCollectListBean.GoodsListBean goods_list = goodsToCollectListBean.getGoods_list();
                if (goods_list == null) {
                    goods_list = new GoodsToCollectListBean.GoodsListBean();
                }
                // The gson-built glist is replaced by the separately parsed list, so the goods
                // entries come from parseGoodsList.
                goods_list.setGlist(parseGoodsList);
                this.result.data = goodsToCollectListBean;
                // The cache is written before onResult, so code run from the callback that reads
                // prefs for this goods type finds the new list.
                this.manager.prefs.put(this.goodsType, goodsToCollectListBean);
                this.callback.onResult(this.result);
                return;
            } catch (Exception e) {
                this.result.code = i;
                this.result.errorMsg = "服务器返回数据异常,请稍后重试";
                this.result.headers = headerArr;
                this.callback.onError(this.result);
                return;
            }
        }
        this.result.code = i;
        this.result.errorMsg = "服务器返回数据异常,请稍后重试";
        this.result.headers = headerArr;
        this.callback.onError(this.result);
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
        this.result.code = i;
        this.result.errorMsg = str;
        this.result.headers = headerArr;
        this.callback.onError(this.result);
    }
}
