/*
 * Keeps one e per user id, created on first request by e.a with a name made of the user id
 * followed by mllsale.db, e.g. "42mllsale.db", and returned from the map on later calls.
 */
package com.rallelin.mllsalesassistant.apis.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.kymjs.kjframe.e;

public class DbManager {

    private static final String DB_NAME = "mllsale.db";
    private static Map<String, e>  dbCache = new HashMap<String, e>();

    public static e getDb(Context context, String userId) {
        e db = dbCache.get(userId);
        if (db == null) {
            db = e.a(context, userId + DB_NAME);
            dbCache.put(userId, db);
        }
        return db;
    }


}
