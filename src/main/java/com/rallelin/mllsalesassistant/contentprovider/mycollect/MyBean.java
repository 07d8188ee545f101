/*
 * Wraps a public list of MatcjGoodsBean entries in the field lit, which stays null until it is
 * set.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

import java.util.List;

public class MyBean extends BaseBean{

    public List<MatcjGoodsBean> lit;
}
