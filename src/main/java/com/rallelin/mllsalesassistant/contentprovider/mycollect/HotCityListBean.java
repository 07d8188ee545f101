/*
 * Adds nothing to BaseBean beyond a fixed serialVersionUID of 1.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

/**
 * @description 热门城市（CityBean.host_city_list的元素）
 */
public class HotCityListBean extends BaseBean {
    private static final long serialVersionUID = 1L;
}
