package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllsalesassistant.utils.ApiClient;
import com.rallelin.mllsalesassistant.utils.DeviceUtils;
import com.rallelin.mllsalesassistant.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.message.BufferedHeader;

/**
 * Success means a Set-Cookie header carrying an ECS_ID element. Anything else, including an HTTP
 * failure, reports code 0.
 */
class EcsIdResponseHandler extends TextHttpResponseHandler {
    final EcsIdFetcher owner;
    final Context context;
    final ResultCallback callback;

    EcsIdResponseHandler(EcsIdFetcher owner, Context context, ResultCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Called when response is received.
     *
     * @param i       the HTTP status code for the request, IF any. Set to 0 in case,
     *                  it could not be retrieved from response
     * @param headers the headers from the HTTP response
     * @param s       the response body as a string
     */
    public void onSuccess(final int i, final Header[] headers, final String s) {
        if (headers.length <= 0) {
            EcsIdFetcher.reportFailure(callback);
        } else {
            List<Header> cookieHeaders = new ArrayList<Header>();

            for (int j = 0; j < headers.length; j++) {
                // The cast assumes the HTTP client returns BufferedHeader instances; any other
                // Header type would throw.
                BufferedHeader header = (BufferedHeader) headers[j];
                LogUtils.log("cookie header", header.toString());
                if ("Set-Cookie".equals(header.getName())) {
                    cookieHeaders.add(header);
                }
            }

            if (cookieHeaders.size() <= 0) {
                EcsIdFetcher.reportFailure(callback);
                return;
            }

            HeaderElement ecsIdHeaderElement = null;

            // Only the first ECS_ID found is used. The inner break leaves one header, and this
            // check stops the scan of the remaining headers.
            for (Header header : cookieHeaders) {
                HeaderElement[] headerElements = header
                        .getElements();
                if (headerElements.length > 0) {
                    for (HeaderElement headerElement : headerElements) {
                        if ("ECS_ID".equals(headerElement.getName())) {
                            ecsIdHeaderElement = headerElement;
                            break;
                        }
                    }
                }

                if (ecsIdHeaderElement != null) {
                    break;
                }
            }

            if (ecsIdHeaderElement != null) {
                // The cookie is synced under this device's key before the caller hears of success.
                ApiClient.syncWebCookies(context,  DeviceUtils.getDeviceId(context),
                        ecsIdHeaderElement.getValue());
                ResponseBean response = new ResponseBean();
                response.code = 1;
                response.errorMsg = "成功";

                callback.onResult(response);
            } else {
                EcsIdFetcher.reportFailure(callback);
            }
        }
    }

    /**
     * Called when request fails
     *
     * @param i         response HTTP statuse code
     * @param headers   response headers, if any
     * @param s         the response body, if any
     * @param throwable the underlying cause of the failure
     */
    public void onFailure(final int i, final Header[] headers,
                          final String s, final Throwable throwable) {
        EcsIdFetcher.reportFailure(callback);
    }
}
