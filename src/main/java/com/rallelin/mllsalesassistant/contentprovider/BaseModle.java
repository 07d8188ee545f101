package com.rallelin.mllsalesassistant.contentprovider;

import java.io.Serializable;

/**
 * 数据模型的基类
 */
public class BaseModle implements Serializable {

}
