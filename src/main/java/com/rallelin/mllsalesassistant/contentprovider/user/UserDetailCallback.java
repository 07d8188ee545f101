/*
 * Turns the user detail response into a UserModle. The JSON is parsed, selected keys are copied
 * onto a new model, and the callback receives it. A null parse result yields a failure message,
 * and transport errors pass through unchanged.
 */
package com.rallelin.mllsalesassistant.contentprovider.user;

import com.alibaba.fastjson.JSONObject;
import com.rallelin.mllsalesassistant.apis.callback.ResultCallback;
import com.rallelin.mllsalesassistant.contentprovider.user.modle.UserModle;

class UserDetailCallback implements ResultCallback {

    final UserRepository owner;
    final com.rallelin.mllsalesassistant.contentprovider.user.callback.UserCallback callback;

    UserDetailCallback(UserRepository owner, com.rallelin.mllsalesassistant.contentprovider.user.callback.UserCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(String result) {
        JSONObject data = JSONObject.parseObject(result);
        if (data != null) {
            UserModle user = new UserModle();
            // getIntValue yields 0 when id is absent and the getString reads yield null, so a
            // partial response still succeeds with blank fields.
            user.setId(data.getIntValue("id"));
            user.setAccess(data.getString("code"));
            user.setGregder(data.getString("gengder"));
            user.setGroupName(data.getString("group_name"));
            user.setJobType(data.getString("job_type"));
            user.setMobile(data.getString("tel_num"));
            user.setSaleName(data.getString("sale_name"));
            callback.onSuccess(user);
        } else {
            callback.onFailure("获取不到用户详细信息!");
        }
    }

    @Override
    public void onError(String result) {
        callback.onFailure(result);
    }
}
