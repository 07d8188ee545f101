/*
 * Groups request codes into thousand-wide ranges built from base values, and holds HTTP status
 * numbers, request parameter names, broadcast action strings and a service phone number.
 */
package com.rallelin.mllsalesassistant.constants;

public class ActionCodes {

    public static final int CODE_REQUEST_START = 1001;

    /**
     * Each login code is the base plus an offset, so CODE_LOGIN_SUCCESS is 2000 + 1 = 2001 and
     * CODE_RESET_PASSWORD is 2005; keeping new offsets below 1000 keeps a range from reaching the
     * next base.
     */
    public static final int CODE_LOGIN_BASE = 2000;
    public static final int CODE_LOGIN_SUCCESS = CODE_LOGIN_BASE + 1;
    public static final int CODE_LOGIN_FAILED = CODE_LOGIN_BASE + 2;
    public static final int CODE_LOGOUT = CODE_LOGIN_BASE + 3;
    public static final int CODE_REGISTER = CODE_LOGIN_BASE + 4;
    public static final int CODE_RESET_PASSWORD = CODE_LOGIN_BASE + 5;


    public static final int CODE_ORDER_BASE = 3000;
    public static final int CODE_ORDER_SUCCESS = CODE_ORDER_BASE + 1;

    public static final int CODE_GOODS_BASE = 4000;
    public static final int CODE_GOODS_SUCCESS = CODE_GOODS_BASE + 1;

    public static final int CODE_CART_BASE = 5000;

    public static final int CODE_SYNC_START = 6001;
    public static final int CODE_SYNC_DONE = 6002;
    public static final int CODE_SYNC_FAILED = 6003;

    public static final int HTTP_OK = 200;
    public static final int HTTP_CREATED = 201;
    /**
     * Continues the sync series after 6001 to 6003, though it sits beside the HTTP codes.
     */
    public static final int CODE_SYNC_CANCELLED = 6004;

    //服务专线号码
    public static final String SERVICE_PHONE_NUMBER = "4000000000";

    public static final String MOBILE_PHONE_PARAM = "mobilePhone";

    public static final String CATEGORY_VALUE_URL_PARAM = "categoryvalueurl";

    public static final String GOODS_NAME_PARAM = "goodsname";

    /**
     * The two literals join with no separator, giving
     * com.rallelin.mllsalesassistantcom.mll.offline.manmade; a receiver's filter must use this
     * exact joined string, and the two actions below are built the same way.
     */
    public static final String OFFLINE_ACTION = "com.rallelin.mllsalesassistant" + "com.mll.offline.manmade";

    public static final String LOGOUT_ACTION = "com.rallelin.mllsalesassistant" + "com.mll.ui.logout.action";

    public static final String USER_CENTER_REFRESH_ACTION = "com.rallelin.mllsalesassistant" + "com.mll.ui.mllusercenter.fragment.refresh";

    public static final String CANCEL_UNREAD_ACTION = "com.rallelin.mllsalesassistant.cancleunread.action";
}
