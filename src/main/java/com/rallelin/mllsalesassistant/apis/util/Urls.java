/*
 * Endpoint addresses for the app's server, all on one host; most point at page-style .html
 * handlers, while SAVE_TASK and SAVE_NOTICE use a separate save path. CRM_TASK holds the same
 * address as CRM_TASK_HTML, so changing one does not change the other.
 */
package com.rallelin.mllsalesassistant.apis.util;

/**
 * USER_PRIVILEGE, CRM_TASK_NUM and CRM_EXPR pick an action through a method query parameter on a
 * base page and already contain a query string, so callers must join extra parameters with an
 * ampersand rather than a question mark.
 */
public class Urls {

    /**
     * 登陆
     */
    public final static String LOGIN = "http://m.salesapp.example/help_api/common/app_login.html";

    /**
     * crm首页
     */
    public final static String CRM_INDEX = "http://m.salesapp.example/help_api/common/app_crm_index.html";

    /**
     * 任务中心
     */
    public final static String CRM_TASK_HTML = "http://m.salesapp.example/help_api/common/app_crm_task.html";

    /**
     * 任务详情
     */
    public final static String TASK_DETAIL = "http://m.salesapp.example/help_api/common/app_task_detail.html";

    /**
     * crm任务
     */
    public final static String CRM_TASK = "http://m.salesapp.example/help_api/common/app_crm_task.html";

    /**
     * 保存任务跟进
     */
    public final static String SAVE_TASK = "http://m.salesapp.example/dubbo_api/admin/crmApp/saveTask";

    /**
     * 用户关系列表
     */
    public final static String USER_PRIVILEGE = "http://m.salesapp.example/help_api/common/app_crm_index.html?method=crmUserPrivilege";

    /**
     * 客户维护
     */
    public final static String CUSTOMER_FOLLOW = "http://m.salesapp.example/help_api/common/app_crm_customer_follow.html";

    /**
     * 客户查询
     */
    public final static String CUSTOMER_SEARCH = "http://m.salesapp.example/help_api/common/app_customer_search.html";

    /**
     * 客户任务数
     */
    public final static String CRM_TASK_NUM = "http://m.salesapp.example/help_api/common/app_crm_index.html?method=crmTaskNum&a=1";

    /**
     * 首页crm任务概览
     */
    public final static String CRM_EXPR = "http://m.salesapp.example/help_api/common/app_crm_task.html?method=crmexpr";

    /**
     * Notice counterpart of SAVE_TASK, on the same save path.
     */
    public final static String SAVE_NOTICE = "http://m.salesapp.example/dubbo_api/admin/crmApp/saveNoticeInfo";


    /**
     * 任务列表
     */
    public final static String TASK_LIST = "http://m.salesapp.example/help_api/common/app_task_list.html";

    /**
     * 通知
     */
    public final static String NOTICE_LIST = "http://m.salesapp.example/help_api/common/app_notice_list.html";

}
