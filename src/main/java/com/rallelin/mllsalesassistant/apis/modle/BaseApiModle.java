/*
 * Holds one CRM reply. It has no setters or constructor, so its three fields are filled only by
 * reflective deserialization.
 */
package com.rallelin.mllsalesassistant.apis.modle;

/**
 * CRM接口的统一返回格式（Gson）：{"success":…, "msg":…, "data_list":…}
 */
public class BaseApiModle {
    private boolean success;    //是否成功
    private String msg;    //提示信息
    /**
     * This is typed as Object, so callers must cast or re-map the payload themselves.
     */
    private Object data_list;    //数据

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData_list() {
        return data_list;
    }
}
