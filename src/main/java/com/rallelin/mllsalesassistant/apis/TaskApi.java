/*
 * Sends task requests: a count, a list, a detail page, a single task by id, order registration and
 * saving a task. Each one starts from HttpHelper.createParams(ecscp_id), adds its own keys and
 * sends through a handler from createHandler, so every result reaches the ResultCallback as a
 * data_list JSON string or an error text.
 */
package com.rallelin.mllsalesassistant.apis;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.apis.util.HttpHelper;

import java.util.Map;
import java.util.Set;

import org.kymjs.kjframe.f;
import org.kymjs.kjframe.http.v;

public class TaskApi extends BaseApi {


    public TaskApi(Context context) {
    }

    /**
     * 获取任务数量
     */
    public void fetchTaskNum(String ecscp_id, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscp_id);
        // The query string already carries method and a, so no keys beyond the base params are
        // added.
        String url = "http://m.store.example/help_api/common/app_crm_index.html?method=crmTaskNum&a=1";
        http.a(url, params, createHandler(callback));
    }

    /**
     * 获取列表页任务信息
     */
    public void fetchTaskList(String ecscp_id, String LOGIN_ID, int list_type, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscp_id);
        params.b("list_type", list_type);
        params.b("LOGIN_ID", LOGIN_ID);
        http.a("http://m.store.example/help_api/common/app_task_list.html", params, createHandler(callback));
    }

    /**
     * 获取任务详情页面数据
     */
    public void fetchTaskDetail(String ecscp_id, String LOGIN_ID, String reason_type, String tag_id, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscp_id);
        params.b("reason_type", reason_type);
        params.b("tag_id", tag_id);
        params.b("LOGIN_ID", LOGIN_ID);
        http.a("http://m.store.example/help_api/common/app_task_detail.html", params, createHandler(callback));
    }

    /**
     * 根据taskid获取页面数据
     */
    public void fetchTaskById(String ecscp_id, String taskid, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscp_id);
        params.b("taskid", taskid);
        // fetchTaskById and registerOrder share the app_crm_task endpoint and differ by the method
        // param: crmTaskDetail versus orderReg.
        params.b("method", "crmTaskDetail");
        http.a("http://m.store.example/help_api/common/app_crm_task.html", params, createHandler(callback));
    }

    /**
     * 登记订单用的接口
     * ?method=orderReg
     *
     * @param mobile       手机号码
     * @param order_sn...等等都必须是字符串
     */
    public void registerOrder(String ecscp_id, String user_name, String order_sn, String mobile, String shop_id, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscp_id);

        params.b("method", "orderReg");
        params.b("order_sn", order_sn);
        params.b("shop_id", shop_id);
        params.b("mobile", mobile);
        params.b("user_name", user_name);

        http.a("http://m.store.example/help_api/common/app_crm_task.html", params, createHandler(callback));
    }


    /**
     * 保存任务信息用的接口
     */
    public void saveTask(String ecscp_id, Map<String, String> params, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        v paramss = HttpHelper.createParams(ecscp_id);
        // Each map entry is copied in as a param next to the base params, in the map's iteration
        // order; a null map throws NullPointerException here.
        Set<Map.Entry<String, String>> set = params.entrySet();
        for (Map.Entry<String, String> entry : set) {
            paramss.b(entry.getKey(), entry.getValue());
        }
        // Unlike the help_api calls, which use http.a, this one goes to a dubbo_api URL through
        // http.b.
        http.b("http://m.store.example/dubbo_api/admin/crmApp/saveTask", paramss,
                createHandler(callback));
    }

}
