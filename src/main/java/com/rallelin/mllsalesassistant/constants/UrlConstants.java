package com.rallelin.mllsalesassistant.constants;

/**
 * Every field is a public static final String, so its value is inlined into callers at compile
 * time; changing one takes effect only once the code that reads it is recompiled.
 */
public class UrlConstants {

    /**
     * 收藏夹商品列表URL
     */
    public static final String COLLECTION_LIST_URL = "http://www.shop.example/user/?act=collection_list&collection_cat=0&json=1&requests=app&";

    /**
     * 取消收藏夹商品列表URL
     */
    public static final String DELETE_COLLECTION_URL = "http://www.shop.example/user/?act=delete_collection&from=app&collection_id=";

    /**
     * 《搭配接口推荐》的URL
     */
    public static final String GOODS_RECOMMEND_URL = "http://www.shop.example/mll_api/api/new_goodsTuijian?";

    /**
     * 《搭配接口评论》的URL
     */
    public static final String GOODS_COMMENT_URL = "http://www.shop.example/mll_api/api/goods_comment?";

    /**
     * 《商品详情》uri比例参数
     */
    public static final String GOODS_DETAIL_MORE_URL = "http://www.shop.example/mll_api/api/moreGoodsRightdetailApi?goods_id=";

    /**
     * 《商品详情》的URL
     */
    public static final String GOODS_TARIFF_NEW_URL = "http://www.shop.example/mll_api/api/new_goodsTariff&qq-pf-to=pcqq.temporaryc2c?goods_id=";
    /**
     * Takes the goods id directly after goods_id=, as GOODS_SPEC_URL and GOODS_TYPE_URL do.
     */
    public static final String GOODS_TARIFF_URL = "http://www.shop.example/mll_api/api/goods_tariff?goods_id=";

    /**
     * The goods id goes at the end after goods_id=; type=iphone is fixed in the string.
     */
    public static final String GOODS_HD_IMAGE_URL = "http://www.shop.example/mll_api/api/hd_img_api?&type=iphone&goods_id=";
    /**
     * Fixes limit_start=0 and limit_end=10 in the string itself, so paging cannot change through
     * this constant; the goods id is appended last.
     */
    public static final String GOODS_COMMENT_PAGED_URL = "http://www.shop.example/mll_api/api/goods_comment&limit_end=10&limit_start=0?goods_id=";

    /**
     * 《商品详情->搭配详情》的URL
     */
    public static final String GOODS_TYPE_URL = "http://www.shop.example/mll_api/api/new_goodsType?goods_id=";

    /**
     * 《商品详情->商品参数》的URL
     */
    public static final String GOODS_SPEC_URL = "http://www.shop.example/mll_api/api/goods_spec?goods_id=";

    /**
     * Ends in gid=, so the goods id is appended as the value of gid rather than goods_id.
     */
    public static final String GOODS_COLLECT_URL = "http://www.shop.example/mll_api/api/app_igcollect?gid=";

    /**
     * 《添加收藏夹》的URL
     */
    public static final String ADD_GOODS_COLLECT_URL = "http://www.shop.example/add_cart/?step=insertGoodsToCollect&goodsId=";

    /**
     * 商品详情->好友分享
     */
    public static final String GOODS_IPAD_IMAGE_URL = "http://www.shop.example/ajax_goods_ipad_image/?id=";

    /**
     * 《订单列表》的URL
     */
    public static final String ORDER_LIST_URL = "http://m.shop.example/user/?act=order_list";

    /**
     * 《地址列表》的URL
     */
    public static final String ADDRESS_LIST_URL = "http://m.shop.example/user/?act=address_list";

    /**
     * 《购物车》的URL
     */
    public static final String CART_URL = "http://m.shop.example/flow/?step=cart";

    /**
     * 《地址管理》的URL
     */
    public static final String ADDRESS_MODIFY_URL = "http://m.shop.example/user/?act=address_modify";
    /**
     * 《商品详情》的URL 大分类页面
     */
    public static final String GOODS_CATEGORY_URL = "http://m.shop.example/category-chuang/goods-";

    /**
     * 《物流信息》的URL
     */
    public static final String ORDER_LOGISTIC_URL = "http://m.shop.example/user/?act=order_logistic&order_sn";
    /**
     * 《订单详情》的URL
     */
    public static final String ORDER_DETAIL_URL = "http://m.shop.example/user/?act=order_detail&order_sn";
    /**
     * 《预结算接口》的URL
     */
    public static final String PRE_CHECKOUT_URL = "http://m.shop.example/flow/?step=pre_checkout";
    /**
     * 《登录接口》的URL
     */
    public static final String LOGIN_PAGE_URL = "http://m.shop.example/user/?act=login";
    /**
     * 用户名、密码登录操作的URL
     */
    public static final String USER_LOGIN_URL = "http://m.shop.example/user/login/";
    /**
     * 支付宝手机网站支付接口的URL
     */
    public static final String ALIPAY_WAP_PAY_URL = "https://wappaygw.alipay.com/";
    /**
     * 支付宝手机网站支付接口的URL
     */
    public static final String ALIPAY_CLIENT_URL = "https://mclient.alipay.com/";
    /**
     * 《欢迎页> 登录 > 立即选购》中用到的请求
     */
    public static final String ECSID_MAKER_URL = "http://www.shop.example/ecsid_maker/?domain=.shop.example";

    /**
     * 《优惠券》的URL
     */
    public static final String BONUS_URL = "http://m.shop.example/user/?act=bonus";

    /**
     * 《客户详情》的URL
     */
    public static final String CUSTOMER_DETAIL_URL = "http://m.shop.example/help_api/common/app_customer_detail.html?MOBILE=";

    /**
     * 《客户详情》任务的URL
     */
    public static final String CRM_SCHEDULE_URL = "http://m.shop.example/help_api/common/app_crm_schedual.html";
    /**
     * Holds the same string as CUSTOMER_DETAIL_URL, with the mobile number appended after MOBILE=;
     * the two are separate constants, so changing one leaves the other as it is.
     */
    public static final String CUSTOMER_DETAIL_URL_ALT = "http://m.shop.example/help_api/common/app_customer_detail.html?MOBILE=";

    /**
     * Requests the ad entry whose ad_code is Android_dsapp_config; the home and hot-sales ad URLs
     * use the same ad_common_api path with other ad_code values.
     */
    public static final String APP_CONFIG_AD_URL = "http://www.shop.example/mll_api/api/ad_common_api?ad_code=Android_dsapp_config&jjj=662226";

    /**
     * 首页轮播广告
     */
    public static final String HOME_AD_URL = "http://www.shop.example/mll_api/api/ad_common_api?ad_code=cdapp_syjdt";

    /**
     * 首页热卖单品
     */
    public static final String HOME_AD_RK_URL = "http://www.shop.example/mll_api/api/ad_common_api?ad_code=cdapp_syrk";

    /**
     * 热销榜
     */
    public static final String HOT_SALES_AD_URL = "http://www.shop.example/mll_api/api/ad_common_api?ad_code=cdapp_rmxl";
    /**
     * app的URL
     */
    public static final String APP_URL = "http://www.shop.example/app";

    /**
     * 意引家推荐页URL
     */
    public static final String YBJ_RECOMMEND_URL = "http://www.shop.example/mll_api/api/app_ybj2_recommend";
    /**
     * 业务员地址URL
     */
    public static final String EXPR_LOCATION_URL = "http://www.shop.example/mll_api/api/expr_location";

    /**
     * 获取城市列表
     */
    public static final String EXPR_LIST_CITY_URL = "http://www.shop.example/mll_api/api/exprListCity";

    /**
     * 商品分类准确搜索和模糊搜索统一接口
     */
    public static final String SOLR_NEW_JSON_URL = "http://www.shop.example/solr_api/newjson";

    /** suggest */
	public static final String SUGGESTION_URL = "http://www.shop.example/suggestion/";

    /** 精析接口 */
 	public static final String SOLR_ANALYSIS_URL = "http://www.shop.example/solr_api/analysis/";
    /**
     * Ends in ids=, so the ids are appended directly.
     */
    public static final String IPAD_THUMB_URL= "http://www.shop.example/mll_api/api/ipad_imgthumb?ids=";
    /**
     * %7C is the percent-encoded vertical bar, so the server reads type as price|sale_num; ids
     * follow id=.
     */
    public static final String SALES_NUM_URL= "http://www.shop.example/mem_ajax/?act=sales_num_ids&type=price%7Csale_num&id=";

    /**
     * Ends in a slash, so callers append a path segment rather than a query.
     */
    public static final String SOLR_CATALOG_URL ="http://www.shop.example/solr_api/solr-manage/catalog/";

    /**
     * Carries a fixed act=act_login_app query and no slot for credentials.
     */
    public static final String LOGIN_ACTION_URL ="http://www.shop.example/java_api/Order/login.do?act=act_login_app";
    /**
     * Ends in ?, so the caller supplies the whole query after it.
     */
    public static final String CAPTCHA_SEND_URL ="http://www.shop.example/solr_api/captcha/mobileCaptcha/create_send_captcha.do?";
    /**
     * Carries a fixed act=save_basic_info query.
     */
    public static final String PERSON_INFO_SAVE_URL = "http://www.shop.example/solr_api/Order/personCenter.do?act=save_basic_info";
    /**
     * The only endpoint on the app host.
     */
    public static final String CHAT_APP_URL = "http://app.shop.example/plugins/fastpath/chatapp";
    /**
     * A complete URL; nothing needs appending.
     */
    public static final String LOGOUT_URL =  "http://www.shop.example/user/?act=logout";
    /**
     * The only endpoint on the zx host; act=changeAvatar is fixed.
     */
    public static final String CHANGE_AVATAR_URL=  "http://zx.shop.example/user.html?act=changeAvatar";

    /**
     * 意引家列表
     */
    public static final String YBJ_LIST_URL = "http://www.shop.example/mll_api/api/app_ybj2_list";
    /**
     * 意引家图片
     */
    public static final String YBJ_PIC_URL = "http://www.shop.example/mll_api/api/app_ybj2_pic";
    /**
     * 意引家详情
     */
    public static final String YBJ_DETAIL_URL = "http://www.shop.example/mll_api/api/app_ybj2_detail";
    /**
     * 意引家喜欢
     */
    public static final String YBJ_LIKE_ADD_URL = "http://www.shop.example/core_api/PushMem/apiSetYbjLikeAdd/";
    /**
     * 规则接口
     */
    public static final String RULE_QUERY_URL = "http://www.shop.example/solr_api/rule/rule/query.do?";

}
