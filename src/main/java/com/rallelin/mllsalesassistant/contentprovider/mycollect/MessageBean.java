/*
 * Two-string operation result: an error code and a message, both null until set.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

/**
 * 收藏操作的返回结果（Gson）：error为"0"表示成功
 */
public class MessageBean extends BaseBean {
    /**
     * The code is kept as text, so callers must compare it with equals rather than ==.
     */
    private String error;    //错误码
    private String msg;    //提示信息

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
