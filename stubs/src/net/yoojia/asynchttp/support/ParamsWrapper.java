// Stand-in for yoojia AsyncHttp's ParamsWrapper (net.yoojia.asynchttp.support): the form parameters of a request.
package net.yoojia.asynchttp.support;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class ParamsWrapper {

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String name, String value) {
        if (name != null && value != null) {
            params.put(name, value);
        }
    }

    /** The parameters as an application/x-www-form-urlencoded string. */
    public String toFormString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
