/*
 * Builds one MyCollectApi from the given Context and sends every request through it. Each call
 * wraps the caller's callback in an adapter chosen for that call: a pass-through for add and
 * remove, a list default for checkCollect, and converters for the collect list and the goods-rule
 * query. It also provides an order-preserving duplicate filter, which the goods-rule converter
 * uses.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Wraps MyCollectApi and adapts each response before it reaches the caller's callback. Each
 * method is named after the API call it makes.
 */
public class CollectRequestManager {
    private MyCollectApi client;

    /**
     * The manager owns a single client, and every request from this manager goes through it.
     */
    public CollectRequestManager(Context ctx) {
        this.client = new MyCollectApi(ctx);
    }

    public void addCollect(String goodsId, String userId, String flagId, ResultCallback callback) {
        this.client.addCollect(goodsId, userId, flagId, new AddCollectCallback(this, callback));
    }

    public void removeCollect(String userId, String collectId, String flagId, ResultCallback callback) {
        this.client.removeCollect(userId, collectId, flagId, new RemoveCollectCallback(this, callback));
    }

    public void loadCollectList(String userId, int page, int pageSize, String flagId, ResultCallback callback) {
        // page and pageSize are passed to the API unchanged; the result reaches the callback as a
        // ResponsBean through CollectListConverter.
        this.client.loadCollectList(userId, page, pageSize, flagId, new CollectListConverter(this, callback));
    }


    public void checkCollect(String goodsId, String userId, String flagId, ResultCallback callback) {
        // On success, checkCollect results reach the callback with a non-null ArrayList in data.
        this.client.checkCollect(goodsId, userId, flagId, new ArrayListDefaultCallback(this, callback));
    }

    public void queryGoodsRule(String userId, String goodsIds, String flagId, ResultCallback callback) {
        this.client.queryGoodsRule(userId, goodsIds, flagId, new UpdataGoodsConverter(this, callback));
    }

    /**
     * Returns a new list that keeps the first occurrence of each element in its original order,
     * compared by equals and hashCode; for example [a, b, a, c] gives [a, b, c]. The input list is
     * not changed, and a null element is kept once.
     */
    public static List removeDuplicates(List list) {
        //利用HashSet：不能存放重复的元素
        Set set = new HashSet();
        List newList = new ArrayList();

        //循环遍历集合中的每个对象
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            //如果该元素在set集合中已经存在，则不被放入新的List中
            //add返回true表示之前不存在，放入新的List
            Object element = iter.next();
            if (set.add(element)) {
                newList.add(element);
            }
        }

        return newList;
    }

}
