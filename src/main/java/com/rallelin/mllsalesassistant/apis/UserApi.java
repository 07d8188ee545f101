/*
 * Signs a user in with an encrypted credential string and fetches privileges for an ecscp id. It
 * also stores user records in the cname database, where lookups by username return the last
 * matching row. Reads through database.a and database.c are not wrapped in try, so their
 * exceptions reach the caller.
 */
package com.rallelin.mllsalesassistant.apis;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.apis.util.AesUtil;
import com.rallelin.mllsalesassistant.apis.util.DbManager;
import com.rallelin.mllsalesassistant.apis.util.HttpHelper;

import java.util.List;

import org.kymjs.kjframe.e;
import org.kymjs.kjframe.f;
import org.kymjs.kjframe.http.v;

public class UserApi extends BaseApi {

    private e database;

    public UserApi(String cname, Context context) {
        database = DbManager.getDb(context, cname);
    }

    public void login(String userName, String passWord, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        String url = "http://m.store.example/help_api/common/app_login.html";
        // Login starts from a new v instead of HttpHelper.createParams, since it takes no ecscp
        // id.
        v params = new v();
        // 用户名和密码以"&==&"拼接后整体加密提交
        String encryptStr = userName + "&==&" + passWord;

        String encryptedString = AesUtil.encrypt("MLLSALES_AES_KEY", encryptStr);

        params.b("encrypt", encryptedString);
        params.b("act", "signin");
        // APP_NAME is added through params.a, not params.b like the other keys.
        params.a("APP_NAME", "YOUR_APP_NAME");
        http.b(url, params, createHandler(callback));
    }

    public void fetchPrivilege(String ecscp_id, ResultCallback callback) {
        f http = HttpHelper.getHttp();
        String url = "http://m.store.example/help_api/common/app_crm_index.html?method=crmUserPrivilege";
        v params = HttpHelper.createParams(ecscp_id);
        http.a(url, params, createHandler(callback));
    }

    public void save(Object object) {
        database.a(object);
    }

    public void updateByUsername(Object object, String username) {
        database.a(object, "username=" + "'" + escapeSql(username) + "'");
    }

    public Object getLast(Class clsss) {
        Object o = null;
        List list = database.a(clsss);
        if (list != null && !list.isEmpty()) {
            // The last element is taken, so with rows [u1, u2] the result is u2; a null or empty
            // list returns null.
            o = list.get(list.size() - 1);
        }
        return o;
    }


    public void deleteAll(Object object) {
        // Only the object's runtime class feeds the delete statement; its field values are not
        // used.
        database.a("delete from "
                + org.kymjs.kjframe.database.a.h.a(object.getClass()).b());
    }

    public void persist(Object object) {
        // persist makes the same database.a(Object) call as save.
        database.a(object);
    }

    public Object getLastByUsername(Class clss, String username) {
        List list = database.c(clss, "username=" + "'" + escapeSql(username) + "'");
        Object o = null;
        if (list != null && !list.isEmpty()) {
            // As in getLast, the last row matching the escaped username wins, and no match returns
            // null.
            o = list.get(list.size() - 1);
        }
        return o;
    }

    public void update(Object object) {
        database.c(object);
    }
}
