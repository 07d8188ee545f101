/*
 * Gives callers access to customer data. Each query builds a one-shot handler bound to the
 * caller's listener and passes it to CustomerApi, which reports the reply back to that handler for
 * parsing. The search-history methods store, list and delete CustomerSearchKey records through the
 * same api object.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.CustomerApi;
import com.rallelin.mllsalesassistant.contentprovider.ProviderStub;
import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerFollowUpListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.listener.CustomerSurveyListener;
import com.rallelin.mllsalesassistant.contentprovider.customer.modle.CustomerSearchKey;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;

import java.util.List;

/**
 * 客户Provider
 */
public class CustomerProvider extends ProviderStub {

    /**
     * Created once in the constructor from the context URL. Every method of this class goes
     * through it.
     */
    private CustomerApi api;

    public CustomerProvider(String contextUrl, Context context) {
        api = new CustomerApi(contextUrl, context);
    }

    /**
     * 查询访接待任务列表
     *
     * @param userModle 用户信息
     * @param key       客户姓名或手机号
     * @param type      任务类型
     * @param taskState 任务状态
     * @param pager     页码
     * @param listener  回调
     */
    public void querySurvey(UserModle userModle, String key, String type, String taskState, int pager,
                            final CustomerSurveyListener listener) {
        // A new handler for each call keeps each listener paired with its own request, so
        // concurrent queries do not mix their results.
        CustomerSurveyHandler handler = new CustomerSurveyHandler(this, listener);
        // Username and token are read from userModle, so userModle must not be null.
        api.searchCustomers(userModle.getUsername(), userModle.getToken(), key, type, taskState, pager, handler);
    }

    /**
     * 查询任务详情
     *
     * @param username 归属人
     * @param phone    手机号
     * @param listener 回调方法
     */
    public void queryFollowUp(String username, String phone, final CustomerFollowUpListener listener) {
        // The phone is also given to the handler so that the resulting model carries the number
        // that was queried.
        CustomerFollowUpHandler handler = new CustomerFollowUpHandler(this, listener, phone);
        api.fetchFollowDetail(username, phone, handler);
    }

    /**
     * 保存搜索记录
     *
     * @param key 搜索值
     */
    public void addSearchKey(String key) {
        // Each call saves a new record. Nothing here checks whether a record with the same key
        // already exists.
        CustomerSearchKey searchKey = new CustomerSearchKey();
        searchKey.setKey(key);
        api.save(searchKey);
    }

    /**
     * 获取全部搜索记录
     *
     * @return 搜索记录列表
     */
    public List<CustomerSearchKey> getSearchKeys() {
        return api.loadAll(CustomerSearchKey.class);
    }

    /**
     * 删除搜索记录
     *
     * @param searchKey 搜索记录
     */
    public void deleteSearchKey(CustomerSearchKey searchKey) {
        api.delete(searchKey);
    }

}
