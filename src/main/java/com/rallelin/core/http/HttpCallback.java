/*
 * Receives an HTTP request's outcome: the response text, or the exception.
 */
package com.rallelin.core.http;

/**
 * HTTP请求的回调
 */
public interface HttpCallback {

    /** 请求成功，s为返回的文本 */
    void onSuccess(String s);

    void onFailure(Exception e);
}
