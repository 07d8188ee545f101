/*
 * Pairs a CityListBean, which files City entries under twenty-six letter fields, with a list of
 * HotCityListBean entries; both are public fields that also have plain getters and setters, and
 * either stays null until set.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

import java.util.List;

/**
 * @description 所有城市
 */
public class CityBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public CityListBean city_list;
    public List<HotCityListBean> host_city_list;
    public CityListBean getCity_list() {
        return city_list;
    }
    public void setCity_list(CityListBean city_list) {
        this.city_list = city_list;
    }
    public List<HotCityListBean> getHost_city_list() {
        return host_city_list;
    }
    public void setHost_city_list(List<HotCityListBean> host_city_list) {
        this.host_city_list = host_city_list;
    }



}
