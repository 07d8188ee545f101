/*
 * Receives an upload's outcome; HttpUtils.uploadAsync calls it on its own background thread.
 */
package com.rallelin.core.callback;

/**
 * 文件上传的回调(HttpUtils.uploadAsync)
 */
public interface UploadCallback {

    /** 上传完成，response为服务端返回的文本(文件的URL) */
    void onUploaded(String response);

    void onUploadFailed(Exception e);
}
