/*
 * Holds a single f shared by all callers and builds a v carrying the ECSCP_ID cookie plus a fixed
 * APP_NAME entry.
 */
package com.rallelin.mllsalesassistant.apis.util;

import org.kymjs.kjframe.f;
import org.kymjs.kjframe.http.v;

public class HttpHelper {
    private static f httpClient = new f();

    public static v createParams(String ECSCP_ID) {
        v params = new v();
        params.a("cookie", "ECSCP_ID=" + ECSCP_ID);
        params.a("APP_NAME", "MLL_ADMIN");
        return params;
    }

    public static f getHttp() {
        return httpClient;
    }

}
