// Stand-in for KJFrame's HttpParams (org.kymjs.kjframe.http.v): request headers, parameters and an optional JSON body.
package org.kymjs.kjframe.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class v {

    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private String jsonBody;

    /** putHeaders */
    public void a(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }

    /** putJsonParams: the body of a JSON POST. */
    public void a(String json) {
        jsonBody = json;
    }

    /** put */
    public void b(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    /** put */
    public void b(String key, int value) {
        b(key, String.valueOf(value));
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getJsonBody() {
        return jsonBody;
    }
}
