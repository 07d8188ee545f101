/*
 * Callback contract for asynchronous calls: onResult receives the result string on success,
 * onError an error message.
 */
package com.rallelin.mllsalesassistant.apis.callback;

/**
 * 异常处理，需要根据error信息处理，如果成功返回的是结果
 */
public interface ResultCallback {
    public void onResult(String result);

    public void onError(String errorMsg);
}
