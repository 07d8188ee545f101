/*
 * Holds the process-wide application object. At start it sets up Fresco image loading, then
 * registers one instance of each data provider under its AppConstants key in a synchronized map;
 * screens read that map through getInstance() and any of the get aliases. Screens that implement
 * StatusCallback register themselves, and logout and saveLoginUser walk that list to tell them
 * about an account conflict or a changed user. getInstance() returns null until onCreate has run.
 */
package com.rallelin.mllsalesassistant;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.rallelin.mllsalesassistant.callbacks.StatusCallback;
import com.rallelin.mllsalesassistant.constants.AppConstants;
import com.rallelin.mllsalesassistant.contentprovider.customer.CustomerProvider;
import com.rallelin.mllsalesassistant.contentprovider.expr.ExprProvider;
import com.rallelin.mllsalesassistant.contentprovider.note.NoteProvider;
import com.rallelin.mllsalesassistant.contentprovider.notice.NoticeProvider;
import com.rallelin.mllsalesassistant.contentprovider.product.ProductProvider;
import com.rallelin.mllsalesassistant.contentprovider.task.TaskProvider;
import com.rallelin.mllsalesassistant.contentprovider.user.TalkHistoryManager;
import com.rallelin.mllsalesassistant.contentprovider.user.UserRepository;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.utils.FrescoUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 应用入口：全局对象表（登录用户、各Provider、展厅列表）和状态回调的注册。
 */
public class MllApplication extends Application {

    /** Tag of the local KJDB database shared by the providers: DbManager opens "mllsale.db". */
    private static final String DB_TAG = "";

    /**
     * Set in onCreate, so any component can reach the one Application object statically without a
     * Context.
     */
    private static MllApplication instance;

    /**
     * Synchronized because keys are read and written from any thread; a put with an existing key
     * replaces the earlier value, and an unknown key reads as null.
     */
    private final Map<String, Object> registry = Collections.synchronizedMap(new HashMap<String, Object>());

    /**
     * Copy-on-write so logout and saveLoginUser can iterate while a screen registers or
     * unregisters during a callback; each loop sees the list as it was when the loop began.
     */
    private final List<StatusCallback> statusCallbacks = new CopyOnWriteArrayList<StatusCallback>();

    public static MllApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Fresco has to be initialized before any SimpleDraweeView is inflated, so this runs
        // before anything else is set up.
        Fresco.initialize(this, FrescoUtils.getPipelineConfig(this));

        // Each provider is created once here and shared; later lookups by the same key return this
        // object, which callers cast to its class, as saveLoginUser does for UserRepository.
        put(AppConstants.USER_PROVIDER_NAME, new UserRepository(DB_TAG, this));
        put(AppConstants.CUSTOMER_PROVIDER_NAME, new CustomerProvider(DB_TAG, this));
        put(AppConstants.TASK_PROVIDER_NAME, new TaskProvider(this));
        put(AppConstants.NOTE_PROVIDER_NAME, new NoteProvider(DB_TAG, this));
        put(AppConstants.NOTICE_PROVIDER_NAME, new NoticeProvider(DB_TAG, this));
        put(AppConstants.PRODUCT_PROVIDER_NAME, new ProductProvider(this));
        put(AppConstants.EXPR_PROVIDER_NAME, new ExprProvider(this));
        put(AppConstants.USER_TALK_PROVIDER_NAME, new TalkHistoryManager(DB_TAG, this));
    }

    /**
     * Every get alias below ends here and returns the stored object, or null for an unknown key.
     */
    public Object get(String key) {
        return registry.get(key);
    }

    public Object getObject(String key) {
        return get(key);
    }

    public Object getData(String key) {
        return get(key);
    }

    public Object getAttribute(String key) {
        return get(key);
    }

    public Object getValue(String key) {
        return get(key);
    }

    public Object getGlobal(String key) {
        return get(key);
    }

    public Object getProvider(String key) {
        return get(key);
    }

    /**
     * put, putValue and setAttribute all end here.
     */
    public void put(String key, Object value) {
        registry.put(key, value);
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }

    public void setAttribute(String key, Object value) {
        put(key, value);
    }

    /**
     * Registers a receiver of status notifications; objects that are not StatusCallbacks are
     * ignored, and an object registered twice is notified once.
     */
    public void register(Object receiver) {
        if (receiver instanceof StatusCallback) {
            StatusCallback callback = (StatusCallback) receiver;
            // contains uses equals, so an object already in the list is not added a second time.
            if (!statusCallbacks.contains(callback)) {
                statusCallbacks.add(callback);
            }
        }
    }

    public void unregister(Object receiver) {
        // Removes by equals; an object that was never registered leaves the list unchanged.
        statusCallbacks.remove(receiver);
    }

    /**
     * 账号在其他设备登录：通知所有已注册的界面（onAccountConflict），由它们提示并退回登录页。
     */
    public void logout() {
        for (StatusCallback callback : statusCallbacks) {
            callback.onAccountConflict();
        }
    }

    /**
     * 保存修改后的登录用户，并通知已注册的界面刷新（onUserUpdated）。
     */
    public void saveLoginUser() {
        // The user is read from the registry, so changes made to that object before this call are
        // what gets saved.
        UserModle user = (UserModle) get(AppConstants.LOGIN_USER_KEY);
        ((UserRepository) get(AppConstants.USER_PROVIDER_NAME)).updateUser(user);
        // Listeners are told only after updateUser returns.
        for (StatusCallback callback : statusCallbacks) {
            callback.onUserUpdated();
        }
    }

    /**
     * The start and login screens call this with the user's name; it is not kept here, as the
     * logged-in user is the registry's LOGIN_USER object.
     */
    public void setUsername(String username) {
    }

    public void setCurrentUsername(String username) {
        // Alias of setUsername, which keeps nothing.
        setUsername(username);
    }
}
