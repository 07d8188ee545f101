/*
 * Sends customer search and follow-up detail requests and passes save, load and delete calls
 * through to the database DbManager returns for cname. Each request starts from
 * HttpHelper.createParams for the ecscp id, adds its own keys, and is answered through a handler
 * from createHandler, so results reach the callback as a data_list JSON string or an error text.
 */
package com.rallelin.mllsalesassistant.apis;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.apis.util.DbManager;
import com.rallelin.mllsalesassistant.apis.util.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.kymjs.kjframe.e;
import org.kymjs.kjframe.f;
import org.kymjs.kjframe.http.v;

public class CustomerApi extends BaseApi {

    private e database;

    public CustomerApi(String cname, Context context) {
        database = DbManager.getDb(context, cname);
    }

    /**
     * 搜索客户信息的接口
     */
    public void searchCustomers(String LOGIN_ID, String ecscp_id, String CUSTOMER_NAME, String flag, String task_type, int page, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscp_id);

        try {
            // The name is URL-encoded as UTF-8 before it is added, so "a b" becomes "a+b". Every
            // Java platform must support UTF-8, so the catch is not reached in practice. A null
            // CUSTOMER_NAME throws NullPointerException here, and that exception is not caught.
            params.b("CUSTOMER_NAME", URLEncoder.encode(CUSTOMER_NAME, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.b("flag", flag);
        params.b("LOGIN_ID", LOGIN_ID);
        params.b("task_type", task_type);
        // page is added as an int, unlike the String keys above.
        params.b("page", page);

        http.a("http://m.store.example/help_api/common/app_customer_search.html", params, createHandler(callback));
    }


    public void fetchFollowDetail(String ecscpId, String customerMobile, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscpId);
        params.b("method", "crmFollowDetail");
        // The customer's mobile number is sent under the key phone, next to method
        // crmFollowDetail.
        params.b("phone", customerMobile);
        http.a("http://m.store.example/help_api/common/app_crm_customer_follow.html", params, createHandler(callback));
    }

    public void save(Object object) {
        database.a(object);
    }

    public List loadAll(Class entityType) {
        return database.a(entityType);
    }


    public void delete(Object object) {
        database.d(object);
    }

}
