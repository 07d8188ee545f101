/*
 * Holds shared numeric limits, a broadcast action, cache and preference names, and the names of
 * the app's data providers as plain string constants.
 */
package com.rallelin.mllsalesassistant.constants;

public class AppConstants {

    public static final int DEFAULT_RETRY_COUNT = 5;
    /**
     * 300000 ms is 300 seconds, or five minutes.
     */
    public static final int TIMEOUT_MS = 300000;

    public static final String CORE_MSG_ACTION = "com.mll.core.msg";

    public static final int DEFAULT_STATE = 1;

    /** page size */
    public static final int PAGE_SIZE = 20;
    public static final int MAX_ITEMS = 30;
    public static final int MAX_RECORDS = 100;

    public static final String SINGLE_CHAT_KEY = "single_chat";

    /** 缓存名称 */
	public static final String CACHE_NAME = "MLL_CACHE";

    /**
     * Equals Integer.MAX_VALUE, 2147483647, so adding any positive number to it overflows to a
     * negative int.
     */
    public static final int NO_LIMIT = Integer.MAX_VALUE;

    /** 缓存时间(1小时) */
	public static final int ONE_HOUR_SECONDS = 60 * 60;

    /** 缓存时间(1天) */
	public static final int ONE_DAY_SECONDS = 60 * 60 * 24;

    public static final String TASK_CONFIRM_KEY = "taskconfirm";

    public static final boolean ENABLED_FLAG = true;

    public static final String STATUS_ONE = "1";

    /**
     * Provider names here and below are bare strings; any code that looks a provider up by name
     * must use the identical spelling, case included.
     */
    public static final String CUSTOMER_PROVIDER_NAME = "CustomerProvider";

    public static final String NOTE_PROVIDER_NAME = "NoteProvider";
    public static final String NOTICE_PROVIDER_NAME = "NoticeProvider";

    public static final String TASK_PROVIDER_NAME = "TaskProvider";

    public static final String USER_PROVIDER_NAME = "UserProvider";

    public static final String EXPR_PROVIDER_NAME = "ExprProvider";

    public static final String PRODUCT_PROVIDER_NAME = "ProductProvider";
    public static final String USER_TALK_PROVIDER_NAME = "UserTalkProvider";

    public static final String EXPR_LIST_KEY = "exprlist";
    public static final String LOGIN_USER_KEY = "LOGIN_USER";

    /**
     * Three distinct preference names; a reader and a writer of the same data must use the same
     * constant.
     */
    public final static String GOODS_SHARE_PREF = "goods_info_share";
    public final static String YBJ_SHARE_PREF = "YBJ_info_share";
    public final static String CALL_PHONE_SHARE_PREF = "CallPhone_info_share";

}
