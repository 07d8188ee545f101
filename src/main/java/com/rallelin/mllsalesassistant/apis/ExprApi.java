/*
 * Posts a crmexpr request. The method is fixed in the URL's query string, and the only other
 * parameters are those HttpHelper.createParams builds from ecscp_id. The Context passed to the
 * constructor is not kept.
 */
package com.rallelin.mllsalesassistant.apis;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.apis.util.HttpHelper;

import org.kymjs.kjframe.f;
import org.kymjs.kjframe.http.v;

public class ExprApi extends BaseApi {


    public ExprApi(Context context) {
    }

    public void postExpr(String ecscp_id, ResultCallback callback) {
        String url = "http://m.store.example/help_api/common/app_crm_task.html?method=crmexpr";
        f http = HttpHelper.getHttp();
        v params = HttpHelper.createParams(ecscp_id);

        http.a(url, params, createHandler(callback));
    }

}
