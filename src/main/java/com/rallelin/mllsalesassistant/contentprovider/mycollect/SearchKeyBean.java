/*
 * Pairs a search key string with a time value; because the time is a boxed Long, it can be null.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

public class SearchKeyBean extends BaseBean {
    public String key;
    public Long time;
}
