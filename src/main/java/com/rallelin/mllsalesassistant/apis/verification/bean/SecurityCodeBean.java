package com.rallelin.mllsalesassistant.apis.verification.bean;

import com.rallelin.mllsalesassistant.contentprovider.bean.BaseBean;

public class SecurityCodeBean extends BaseBean{

    public String user_id;

    public String mobile_phone;

    public String alias;

    public String userName;

    public String token;

    public String msg;

    public int logout;

    public String error;

    public String avatar;

    public String sex;
}
