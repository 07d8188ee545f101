/*
 * Converts between bare usernames and full addresses; a null argument passes through both methods
 * unchanged.
 */
package com.rallelin.core.utils;

import com.rallelin.core.connection.ConnectionManager;

/**
 * JID工具：用户名与 用户名@host 之间的转换
 */
public class JidUtils {

    /**
     * 从JID中取出用户名，例如 user1@app.shop.example/mllsalesassistant 得到 user1；没有@时返回去掉资源后的原值
     */
    public static String parseUsername(String jid) {
        if (jid == null) {
            return null;
        }
        int slash = jid.indexOf('/');
        // The resource is cut first, so in a/b@c the @ after the slash is ignored and the result
        // is a.
        String bare = slash >= 0 ? jid.substring(0, slash) : jid;
        int at = bare.indexOf('@');
        return at >= 0 ? bare.substring(0, at) : bare;
    }

    /**
     * 正常化JID：没有@的用户名补上 @host(当前配置的聊天服务器)，已是JID的保持不变
     */
    public static String normalizeJid(String jid) {
        if (jid == null || jid.indexOf('@') >= 0) {
            return jid;
        }
        // Example: user1 with host h gives user1@h.
        return jid + "@" + ConnectionManager.getInstance().getSetting().getHost();
    }
}
