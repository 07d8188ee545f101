/*
 * Pairs one customer's contact details with that customer's orders, each order a string-to-string
 * map. The order list starts empty, has no setter and is filled in place through getOrderInfo.
 */
package com.rallelin.mllsalesassistant.contentprovider.customer.modle;

import com.rallelin.mllsalesassistant.contentprovider.BaseModle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单完成的客户及其订单
 */
public class CustomerOrderInfoModle extends BaseModle {
    private String name;    //姓名
    private String mobile;    //手机号
    private String sex;    //性别
    private String createDate;    //时间
    /**
     * Each map is keyed by plain strings, so reading an absent key returns null rather than
     * failing.
     */
    private List<Map<String, String>> orderInfo = new ArrayList<Map<String, String>>();    //订单：order_sn/order_status/pay_status/shipping_status

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<Map<String, String>> getOrderInfo() {
        return orderInfo;
    }
}
