/*
 * Holds the string keys under which cached data is stored. The URL-shaped keys are a request URL
 * with CacheKey appended: HOME_AD_URL in UrlConstants plus CacheKey gives AD_COMMON_CACHE_KEY, and
 * EXPR_LIST_CITY_URL plus CacheKey gives CITY_LIST_CACHE_KEY. EXPR_CITY_CACHE_KEY holds that same
 * string, so both names address one entry.
 */
package com.rallelin.mllsalesassistant.constants;

public class CacheKeys {
    /**
     * 《频道》缓存key
     */
    public static final String CATEGORY_CACHE_NAME = "categorycatch";
    /**
     * 登录缓存key
     */
    public static final String LOGIN_CACHE_NAME = "login_cache";

    /**
     * 收藏夹数据的缓存key
     */
    public static final String COLLECT_CACHE_NAME = "collectcatch";

    /**
     * 匹配或商品数据的缓存key
     */
    public static final String MATCH_OR_GOODS_NAME = "get_match_or_gooods";

    /** 筛选对象数据的缓存key */
	public static final String FILTER_OBJECT_NAME = "filterobject";

    /**
     * A separate key from FILTER_OBJECT_NAME; the two never share an entry.
     */
    public static final String FILTER_OBJECT_TWO_NAME = "filterobjecttwo";

    /**
     * Private, so only this class can use it; it is the same CacheKey text that ends the URL-based
     * keys.
     */
    private static final String CACHE_KEY_SUFFIX = "CacheKey";

    /**
     * 缓存当前正在浏览的列表项对应的点击链接信息
     */
    public static final String GOODS_LIST_ITEM_URL_KEY = "goodslist_item_url";

    /**
     * 《广告位》请求的缓存key
     */
    public static final String AD_COMMON_CACHE_KEY = "http://www.shop.example/mll_api/api/ad_common_api?ad_code=cdapp_syjdtCacheKey";

    /**
     * 《app列表》请求的缓存key
     */
    public static final String APP_CACHE_KEY = "http://www.shop.example/appCacheKey";


    /**
     * 《suggest》请求的缓存key
     */
    public static final String SUGGESTION_CACHE_KEY = "http://www.shop.example/suggestion/CacheKey";

    /**
     * 《精析接口》请求的缓存key
     */
    public static final String SOLR_ANALYSIS_CACHE_KEY = "http://www.shop.example/solr_api/analysis/CacheKey";

    /**
     * 《城市列表》请求的缓存key
     */
    public static final String CITY_LIST_CACHE_KEY = "http://www.shop.example/mll_api/api/exprListCityCacheKey";

    /**
     * 《城市列表》请求的缓存key
     */
    public static final String EXPR_CITY_CACHE_KEY = "http://www.shop.example/mll_api/api/exprListCityCacheKey";

}
