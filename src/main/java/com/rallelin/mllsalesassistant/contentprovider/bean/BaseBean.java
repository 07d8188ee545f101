/*
 * Common serializable root for the beans here, fixing serialVersionUID at 1.
 */
package com.rallelin.mllsalesassistant.contentprovider.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private static final long serialVersionUID = 1L;

}
