/*
 * Keeps one shared AsyncHttpClient with a 30-second timeout, forwards GET requests to it, and
 * loads MLL_CID and ECS_ID cookies into both that client and the WebView CookieManager.
 * initCookies and syncWebCookies each build a fresh PersistentCookieStore, install it on the
 * shared client and then raise the cookiesReady flag. syncWebCookies also stores its ECS_ID in a
 * static field, and syncWebCookiesFromHeaders reads that field when it rewrites the WebView
 * cookies. syncWebCookies must therefore run first, or the WebView gets the literal text
 * "ECS_ID=null".
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BufferedHeader;

public class ApiClient {
    /**
     * Every static method goes through this single instance, so the timeout and any installed
     * cookie store apply to all requests made through this class.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // The timeout is in milliseconds, so 30000 gives a 30-second limit.
        client.setTimeout(30000);
    }

    /**
     * Only syncWebCookies assigns this. Both WebView sync methods read it when they build the
     * ECS_ID cookie string.
     */
    private static String ecsId;

    /**
     * Set to true after a cookie store is installed. In the shown code, only setCookiesReady can
     * set it back to false.
     */
    private static boolean cookiesReady;

    public static boolean getCookiesReady() {
        return cookiesReady;
    }

    public static void setCookiesReady(boolean cookiesReady) {
        ApiClient.cookiesReady = cookiesReady;
    }

    /**
     * Each get overload passes its arguments unchanged to the matching client.get call, so the
     * handler type decides how the response is parsed.
     */
    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public static void get(String url, JsonHttpResponseHandler responseHandler){
        client.get(url,responseHandler);
    }

    public static void get(String url,RequestParams requestParams,JsonHttpResponseHandler jsonHttpResponseHandler){
        client.get(url,requestParams,jsonHttpResponseHandler);
    }
    public static void get(String url,BinaryHttpResponseHandler binaryHttpResponseHandler){
        client.get(url,binaryHttpResponseHandler);
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

    /**
     * Installs a new cookie store that replaces whatever store the client had. ECS_ID here is the
     * fixed value "222" rather than a caller value, and the WebView is not touched.
     */
    public static void initCookies(Context context, String mll_cid) {

        BasicClientCookie cookie1 = new BasicClientCookie("MLL_CID", mll_cid);
        cookie1.setDomain(".shop.example");
        cookie1.setPath("/");

        BasicClientCookie cookie2 = new BasicClientCookie("ECS_ID", "222");
        cookie2.setDomain(".shop.example");
        cookie2.setPath("/");
        // Sent to www.shop.example & co. only with the domain attribute a Set-Cookie cookie has.
        cookie1.setAttribute(ClientCookie.DOMAIN_ATTR, ".shop.example");
        cookie2.setAttribute(ClientCookie.DOMAIN_ATTR, ".shop.example");

        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        cookieStore.addCookie(cookie1);
        cookieStore.addCookie(cookie2);
        getClient().setCookieStore(cookieStore);
        setCookiesReady(true);
    }

    /**
     * Loads both cookies into a new client store and also rewrites the WebView cookies, so HTTP
     * calls and web pages see the same session.
     */
    public static void syncWebCookies(Context context, String mll_cid, String ecsID) {
        ApiClient.ecsId = ecsID;

        BasicClientCookie cookie1 = new BasicClientCookie("MLL_CID", mll_cid);
        cookie1.setDomain(".shop.example");
        cookie1.setPath("/");

        BasicClientCookie cookie2 = new BasicClientCookie("ECS_ID", ecsID);
        cookie2.setDomain(".shop.example");
        cookie2.setPath("/");

        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        cookieStore.addCookie(cookie1);
        cookieStore.addCookie(cookie2);
        getClient().setCookieStore(cookieStore);
        setCookiesReady(true);


        // createInstance must come before CookieSyncManager.getInstance().sync() below.
        // removeAllCookie clears every WebView cookie first, so only the cookies written after it
        // remain.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        String url = "http://mtest.shop.example";
        String cookies1 = "ECS_ID=" + ApiClient.ecsId + "; Domain=.shop.example; Path=/";
        cookieManager.setCookie(url, cookies1);
        // The WebView MLL_CID value comes from DeviceUtils.getDeviceId, not from the mll_cid
        // parameter, so it matches the client cookie only when callers pass that same device id.
        String cookies2 = "MLL_CID=" + DeviceUtils.getDeviceId(context) + "; Domain=.shop.example; Path=/";
        cookieManager.setCookie(url, cookies2);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Resets the WebView cookies to ECS_ID and MLL_CID, then adds one cookie per response header.
     * It does not change the HTTP client's store.
     */
    public static void syncWebCookiesFromHeaders(Context context, ArrayList<BufferedHeader> headers) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        String url = "http://mtest.shop.example";
        String cookies1 = "ECS_ID=" + ApiClient.ecsId + "; Domain=.shop.example; Path=/";
        cookieManager.setCookie(url, cookies1);
        String cookies2 = "MLL_CID=" + DeviceUtils.getDeviceId(context) + "; Domain=.shop.example; Path=/";
        cookieManager.setCookie(url, cookies2);
        // Only the first element of each header becomes a cookie, and its own attributes are
        // replaced with the shared domain and root path. A header "a=b; Path=/x" becomes "a=b" at
        // path "/", and headers with no elements are skipped.
        for (BufferedHeader header :headers){
            HeaderElement[] elements=header.getElements();
            if(elements.length>0){
                String cookies =elements[0].getName()+ "=" + elements[0].getValue() + "; Domain=.shop.example; Path=/";
                cookieManager.setCookie(url, cookies);
            }
        }
        // sync asks CookieSyncManager to persist the cookies set above.
        CookieSyncManager.getInstance().sync();
    }
}
