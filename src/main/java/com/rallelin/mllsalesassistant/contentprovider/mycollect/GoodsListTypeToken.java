/*
 * Gives Gson the full generic type List<MatcjGoodsBean>, which a plain class literal cannot
 * express, when RecommendResponseHandler parses a response.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoodsListTypeToken extends TypeToken<List<MatcjGoodsBean>> {
    final RecommendResponseHandler parent;
    GoodsListTypeToken(RecommendResponseHandler handler){
       this.parent = handler;
    }
}
