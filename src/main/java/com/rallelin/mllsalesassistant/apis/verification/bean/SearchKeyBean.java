/*
 * Holds a search key and a time as a nullable boxed Long.
 */
package com.rallelin.mllsalesassistant.apis.verification.bean;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

public class SearchKeyBean extends BaseBean {


    public String key;
    public Long time;
}
