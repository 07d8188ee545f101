/*
 * Wraps a UserApi for login, the user detail request and local storage of user and mobile records.
 * Login runs in two asynchronous steps, LoginRequestCallback and then LoginSuccessCallback. Those
 * steps call back into this class to fetch details and then to store the user through cacheUser or
 * updateUser.
 */
package com.rallelin.mllsalesassistant.contentprovider.user;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.UserApi;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserMobile;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;
import com.rallelin.mllsalesassistant.contentprovider.user.callback.LoginCallback;
import com.rallelin.mllsalesassistant.contentprovider.user.callback.UserCallback;

/**
 * 用户相关api
 */
public class UserRepository {

    private UserApi userStore;
    private Context context;

    public UserRepository(String tag, Context context) {
        this.context = context;
        this.userStore = new UserApi(tag, context);
    }

    /**
     * The new callback keeps the credentials so they can be written onto the user once the details
     * arrive.
     */
    public void login(String distributorId, String password, LoginCallback callback) {
        userStore.login(distributorId, password, new LoginRequestCallback(this, callback, distributorId, password));

    }

    /**
     * Starts a background thread that logs out of the chat manager, then replaces the stored users
     * with a record holding only the username. The thread is not awaited, so the storage steps may
     * finish before the logout does.
     */
    public void saveUser(UserModle user) {
        try {
            new Thread(new UserSyncTask(this)).start();
        } catch (Exception e) {}
        userStore.deleteAll(user);

        UserModle modle = new UserModle();
        modle.setUsername(user.getUsername());
        userStore.save(modle);
    }

    /**
     * Login uses this when the username differs from the last stored user: deleteAll runs first,
     * then the full user is saved.
     */
    public void updateUser(UserModle user) {
        userStore.deleteAll(user);
        userStore.save(user);
    }

    public void cacheUser(UserModle user) {
        userStore.updateByUsername(user, user.getUsername());
    }

    public void saveMobile(UserMobile mobile) {
        userStore.persist(mobile);
    }

    public void updateMobile(UserMobile userMobile) {
        userStore.update(userMobile);
    }

    public UserMobile getUserMobile(String username) {
        return (UserMobile) userStore.getLastByUsername(UserMobile.class, username);
    }

    /**
     * Login treats a null result here as meaning no prior user, and then takes the updateUser
     * branch.
     */
    public UserModle getUser() {
        return (UserModle) userStore.getLast(UserModle.class);
    }

    public void fetchUserDetail(String token, UserCallback callback) {
        userStore.fetchPrivilege(token, new UserDetailCallback(this, callback));
    }

}
