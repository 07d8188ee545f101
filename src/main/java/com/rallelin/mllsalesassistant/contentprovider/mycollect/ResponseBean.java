/*
 * Mutable carrier passed from the HTTP handlers to the callbacks, holding the status code, parsed
 * data, error message and headers, plus flagId, a cache marker and a Throwable.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import java.util.Arrays;

import org.apache.http.Header;

public class ResponseBean {
    public int code;
    public Object data;
    public String errorMsg;
    public Header[] headers;
    public String flagId;
    public int isFromCache;
    public Throwable error;

    /**
     * The error field is left out of this text, and when headers are unset, Arrays.toString prints
     * them as "null".
     */
    @Override
    public String toString() {
        return "ResponseBean [code=" + code + ", data=" + data + ", errorMsg=" + errorMsg + ", headers="
                + Arrays.toString(headers) + ", flagId=" + flagId + ", isFromCache=" + isFromCache + "]";
    }
}
