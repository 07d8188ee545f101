/*
 * Fetches the notice list for a login id and publishes a notice by sending its fields as one JSON
 * string. It also keeps notices in the cname database: save, loadAll, deleteAll, and exists, which
 * looks a row up by serverId. loadAll and exists catch their exceptions and fall back to null and
 * false.
 */
package com.rallelin.mllsalesassistant.apis;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.apis.util.DbManager;
import com.rallelin.mllsalesassistant.apis.util.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.kjframe.e;
import org.kymjs.kjframe.f;
import org.kymjs.kjframe.http.v;

public class NoticeApi extends BaseApi {

    private e database;

    public NoticeApi(String cname, Context context) {
        database = DbManager.getDb(context, cname);
    }

    public void fetchNotices(String ecscp_id, String loginId, ResultCallback callback) {
        String url = "http://m.store.example/help_api/common/app_notice_list.html";
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscp_id);

        params.b("LOGIN_ID", loginId);

        http.a(url, params, createHandler(callback));

    }

    /**
     * 保存数据到本地
     */
    public void save(Object object) {
        database.a(object);
    }

    /**
     * 从本地中删除数据;
     */
    public void deleteAll(Class entity) {
        // The statement is "delete from" followed by the string from the b() call, with no where
        // clause, so nothing narrows which rows are removed.
        database.a("delete from "
                + org.kymjs.kjframe.database.a.h.a(entity).b());
    }

    /**
     * 获取本地存储的数据
     */
    public List<?> loadAll(Class entityType) {
        List<?> noticeList = null;
        try {
            // Any error is swallowed, and the method returns null rather than an empty list.
            noticeList = database.a(entityType);
        } catch (Exception e) {
        }

        return noticeList;
    }

    /**
     * 发布公告
     */
    public void publishNotice(String ecscp_id, String title, String content, String pubDate,
                              String createBy, ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("pubDate", pubDate);
        params.put("createBy", createBy);
        params.put("ecscpId", ecscp_id);

        // The five fields become one JSON object, for example {"title":"t",...}. HashMap gives no
        // fixed key order, and ecscpId is sent both inside this JSON and through the base params.
        String paramsStr = gson.toJson(params);

        f http = HttpHelper.getHttp();
        v param = HttpHelper.createParams(ecscp_id);
        // The JSON string goes to param.a, and the request goes through http.c, not the http.a
        // used by the fetch methods.
        param.a(paramsStr);
        http.c("http://m.store.example/dubbo_api/admin/crmApp/saveNoticeInfo", param, createHandler(callback));
    }


    public boolean exists(Class entity, String serverId) {
        boolean isExist = false;
        List<?> list = null;

        try {
            // serverId is escaped and quoted like the other where clauses. A query error prints
            // its trace and returns false, the same as no match.
            String where = "serverId=" + "'" + escapeSql(serverId) + "'";
            list = database.c(entity, where);
            if (list != null && !list.isEmpty()) {
                isExist = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;
    }

}
