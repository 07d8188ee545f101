/*
 * Declares no fields of its own; only the type and its serialVersionUID are added to BaseBean.
 */
package com.rallelin.mllsalesassistant.contentprovider.feedback.model;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

/**
 * 意见反馈接口的返回结果（Gson）；能解析即视为提交成功
 */
public class MesssageBean extends BaseBean {
    private static final long serialVersionUID = 1L;
}
