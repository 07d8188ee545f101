/*
 * Keeps local app data in an SQLite database held in a static field and reached through one lazily
 * created instance: call records, the last user name, per-chat-room drafts, cities, the stored
 * user profile, search history and collected goods ids. When a "no such table" error is caught,
 * several readers and writers create the table with untyped columns. The insert methods
 * insertCallRecord, saveLastUser and insertDraft then retry through a recursive call. Methods that
 * check the database field return a default (empty list, empty string, null or 0) when it is null.
 * Several writes group a delete and inserts in one transaction so the replacement is applied whole
 * or rolled back.
 */
package com.rallelin.mllsalesassistant.contentprovider.mycollect;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallelin.core.vo.CallPhoneInfo;
import com.rallelin.mllsalesassistant.apis.verification.bean.SecurityCodeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalDataStore {

    /**
     * Single shared instance, created on the first call to getInstance.
     */
    private static LocalDataStore instance;

    /**
     * Shared by every method; the methods that check it return their default value when it is
     * null, while the draft, update and transaction methods use it without a check.
     */
    private static SQLiteDatabase db = null;

    private LocalDataStore() {
        if (db == null) {
        }
    }

    /**
     * Synchronized so two threads racing on first use cannot each create an instance.
     */
    public synchronized static LocalDataStore getInstance() {
        if (instance == null)
            instance = new LocalDataStore();
        return instance;
    }

    /**
     * Returns every stored call record for the given username, in query order; the list is empty
     * when the database is null or the query fails. On the first call with no table, the outer
     * catch creates MllChatCallPhoneInfo so later inserts find it.
     */
    public List<CallPhoneInfo> getCallRecords(String username) {
        List<CallPhoneInfo> list = new ArrayList<>();
        Cursor cursor = null;
        if (db != null) {
            try {
                // The username is bound as a parameter rather than concatenated into the SQL text.
                cursor = db.rawQuery("SELECT * FROM MllChatCallPhoneInfo where username = ?", new String[]{username});

                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            CallPhoneInfo info = new CallPhoneInfo();
                            String callAvatar = cursor.getString(cursor
                                    .getColumnIndex("callAvatar"));
                            String callNickName = cursor.getString(cursor
                                    .getColumnIndex("callNickName"));
                            String callPhone = cursor.getString(cursor
                                    .getColumnIndex("callPhone"));
                            String callDate = cursor.getString(cursor
                                    .getColumnIndex("callDate"));
                            String username1 = cursor.getString(cursor
                                    .getColumnIndex("username"));
                            info.setCallAvatar(callAvatar);
                            info.setCallDate(callDate);
                            info.setCallNickName(callNickName);
                            info.setCallPhone(callPhone);
                            info.setUsername(username1);

                            list.add(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closed in finally so the cursor is released even when reading a column
                        // throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            } catch (Exception e) {
                // Only a missing-table error is acted on; any other query failure is dropped and
                // the empty list is returned.
                if (e.getMessage().contains("no such table")) {
                    db.execSQL("CREATE TABLE MllChatCallPhoneInfo " +
                            "(callAvatar,callNickName,callPhone,callDate,username);");
                }
            }
        }
        return list;
    }

    /**
     * Inserts one call record and returns the new row id cast to int, or 0 when the insert throws.
     * Example: the first insert into a freshly created table returns 1.
     */
    public int insertCallRecord(CallPhoneInfo callInfo) {
        int num = 0;
        if (db != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("callAvatar", callInfo.getCallAvatar());
                values.put("callNickName", callInfo.getCallNickName());
                values.put("callPhone", callInfo.getCallPhone());
                // The date comes from the current time in milliseconds, not from callInfo, and is
                // stored as a long; getCallRecords reads it back with getString, giving its
                // decimal text.
                values.put("callDate", System.currentTimeMillis());
                values.put("username", callInfo.getUsername());
                num = (int) db
                        .insertOrThrow("MllChatCallPhoneInfo",
                                "callAvatar=? and callNickName=? and callPhone=? and callDate=? and username=?",
                                values);
            } catch (Exception e) {
                if (e.getMessage().contains("no such table")) {
                    db.execSQL("CREATE TABLE MllChatCallPhoneInfo " +
                            "(callAvatar,callNickName,callPhone,callDate,username);");
                    // Retries once the table exists; if the retry throws a different error, 0 is
                    // returned.
                    num = insertCallRecord(callInfo);
                }
            }
        }
        return num;
    }

    /**
     * Appends user to LastUser unless it equals what getLastUser returns, the username of the last
     * row read; returns 1 for that unchanged case, otherwise the new row id. Earlier rows are not
     * removed, so each change of user adds a row. A null user throws NullPointerException at the
     * equals call.
     */
    public int saveLastUser(String user) {
        // Example: after saving "a" then "b", saving "b" again returns 1 with no insert, while
        // saving "a" inserts a third row.
        if (user.equals(getLastUser())) {
            return 1;
        }
        int num = 0;
        if (db != null) {
            try {
                ContentValues values = new ContentValues();
                values.put("username", user);
                num = (int) db.insertOrThrow("LastUser", "username=?", values);
            } catch (Exception e) {
                if (e.getMessage().contains("no such table")) {
                    db.execSQL("CREATE TABLE LastUser (username);");
                    num = saveLastUser(user);
                }
            }
        }
        return num;
    }

    /**
     * Adds a draft row for a chat room without removing earlier rows for that room, and returns
     * the new row id or 0 when the insert throws.
     */
    public int insertDraft(String chatRoomID, String draft) {
        int num = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("chatRoomID", chatRoomID);
            values.put("draft", draft);
            num = (int) db.insertOrThrow("LastDraft", "chatRoomID=? and draft=?", values);
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                db.execSQL("CREATE TABLE LastDraft (chatRoomID,draft);");
                num = insertDraft(chatRoomID, draft);
            }
        }
        return num;
    }

    /**
     * Removes every draft row for the chat room; any error, including a missing table, is only
     * printed.
     */
    public void deleteDraft(String chatRoomID) {
        try {
            db.execSQL("delete from LastDraft where chatRoomID=?", new Object[]{chatRoomID});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the draft of the last matching row read, or an empty string when there is none or
     * the query fails; a missing table is created so later calls find it.
     */
    public String getDraft(String chatRoomID) {
        String user = "";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT draft FROM LastDraft where chatRoomID=?",
                    new String[]{chatRoomID});
            while (cursor.moveToNext()) {
                user = cursor.getString(cursor.getColumnIndex("draft"));
            }
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                db.execSQL("CREATE TABLE LastDraft (chatRoomID,draft);");
            }
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return user;
    }

    /**
     * Maps chat room id to draft; when a room has several rows, put overwrites the entry, so the
     * last row read wins.
     */
    public Map<String, String> getAllDrafts() {
        Cursor cursor = null;
        Map<String, String> map = new HashMap<>();
        try {
            cursor = db
                    .rawQuery("SELECT chatRoomID,draft FROM LastDraft", new String[]{});
            while (cursor.moveToNext()) {
                map.put(cursor.getString(cursor.getColumnIndex("chatRoomID")), cursor.getString(cursor.getColumnIndex
                        ("draft")));
            }
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                db.execSQL("CREATE TABLE LastDraft (chatRoomID,draft);");
            }
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Returns the username of the last row read from LastUser, which saveLastUser compares
     * against; an empty string when the table is empty, missing or db is null.
     */
    public String getLastUser() {
        String user = "";
        if (db != null) {
            try {
                Cursor cursor = db
                        .rawQuery("SELECT * FROM LastUser", new String[]{});
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            user = cursor.getString(cursor.getColumnIndex("username"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                if (e.getMessage().contains("no such table")) {
                    db.execSQL("CREATE TABLE LastUser (username);");
                }
            }
        }
        return user;
    }

    /**
     * 保存城市信息
     */
    public void saveCities(List<CityListBean.City> cities) {
        // Inserts one row per city with no transaction and no duplicate check, so saving the same
        // list twice doubles the rows.
        for (CityListBean.City city : cities) {
            ContentValues values = new ContentValues();
            values.put("i", city.getI());
            values.put("n", city.getN());
            values.put("p", city.getP());
            values.put("v", city.getV());
            db.insert("city", "i=? and n=? and p=? and v=?", values);
        }
    }

    /**
     * 获取城市编号
     */
    public String getCityId(String cityName) {
        String cityId = null;
        Cursor cursor = null;
        if (db != null) {
            // Matches on column n and reads column i; when several rows match, the loop leaves the
            // value from the last one, and null is returned when none match or db is null.
            cursor = db.query("city", null, "n=?", new String[]{cityName}, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        cityId = cursor.getString(cursor.getColumnIndex("i"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        return cityId;
    }

    /**
     * 是否有缓存的城市
     */
    public boolean hasCities() {
        boolean has = false;
        Cursor cursor = null;
        if (db != null) {
            cursor = db.query("city", null, null, null, null, null, null);
            // Counts every row of the table, so one row of any content makes this true.
            has = cursor != null && cursor.getCount() > 0;
            cursor.close();
        }
        return has;
    }

    /**
     * 读取本地用户信息
     */
    public SecurityCodeBean getUser() {
        // Builds a bean from each row but keeps only the last one read; null when the table is
        // empty or db is null.
        SecurityCodeBean user = null;
        Cursor cursor = null;

        if (db != null) {
            cursor = db.query("User", null, null, null, null, null, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        user = new SecurityCodeBean();
                        String error = cursor.getString(cursor.getColumnIndex("error"));
                        String msg = cursor.getString(cursor.getColumnIndex("msg"));
                        String alias = cursor.getString(cursor.getColumnIndex("alias"));
                        String mobile_phone = cursor.getString
                                (cursor.getColumnIndex("mobile_phone"));
                        String userName = cursor.getString(cursor.getColumnIndex("userName"));
                        String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                        String token = cursor.getString(cursor.getColumnIndex("token"));
                        String sex = cursor.getString(cursor.getColumnIndex("sex"));
                        String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                        user.setError(error);
                        user.setMsg(msg);
                        user.setAlias(alias);
                        user.setMobile_phone(mobile_phone);
                        user.setUserName(userName);
                        user.setAvatar(avatar);
                        user.setToken(token);
                        user.setSex(sex);
                        user.setUser_id(user_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        return user;
    }

    /**
     * 保存用户信息到DB
     */
    public int insertUser(SecurityCodeBean user) {
        int num = 0;
        if (db != null) {
            ContentValues values = new ContentValues();
            values.put("error", user.getError());
            values.put("msg", user.getMsg());
            values.put("alias", user.getAlias());
            values.put("mobile_phone", user.getMobile_phone());
            values.put("userName", user.getUserName());
            values.put("avatar", user.getAvatar());
            values.put("token", user.getToken());
            values.put("sex", user.getSex());
            values.put("user_id", user.getUser_id());
            // SQLiteDatabase.insert reports failure as -1 instead of throwing, so callers can
            // receive -1 here.
            num = (int) db.insert("User", "error=? and msg=? and alias=? and mobile_phone=?" +
                    " and userName=? and avatar=? and token=? and sex=? and  user_id=?", values);
        }
        return num;
    }

    /**
     * 替换用户信息
     */
    public int replaceUser(SecurityCodeBean user) {
        int num = 0;
        // If anything throws before setTransactionSuccessful, endTransaction rolls back the delete
        // and the previous user row remains; the exception is swallowed and 0 is returned.
        db.beginTransaction();
        try {
            db.delete("User", null, null);
            num = insertUser(user);
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
        return num;
    }

    /**
     * Returns the number of rows changed, 0 when no row has that user_id; String.valueOf turns a
     * null userId into the text "null".
     */
    public int updateUserAlias(String userId, String alias) {
        ContentValues values = new ContentValues();
        values.put("alias", alias);
        String[] userids = new String[]{String.valueOf(userId)};
        return db.update("User", values, "user_id=?", userids);
    }

    public int updateUserSex(String userId, String sex) {
        ContentValues values = new ContentValues();
        values.put("sex", sex);
        String[] userids = new String[]{String.valueOf(userId)};
        return db.update("User", values, "user_id=?", userids);
    }

    /**
     * 清空User表
     */
    public int clearUser() {
        // Always returns 0, not the number of deleted rows.
        db.delete("User", null, null);
        return 0;
    }

    /**
     * 保存搜索历史 key
     */
    public void saveSearchKey(SearchKeyBean bean) {
        // Deleting rows with the same key before inserting keeps each key once with its newest
        // time, so getSearchKeys lists a repeated search at the top. A null bean is ignored.
        if (bean != null) {
            ContentValues values = new ContentValues();
            values.put("key", bean.key);
            values.put("time", bean.time);
            db.beginTransaction();
            try {
                deleteSearchKey(bean.key);
                db.insert("search", "key=? and time=?", values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * 收藏
     */
    public void saveCollects(List<String> lists, String userId) {
        // Replaces this user's collected goods ids: the delete and every insert commit together,
        // or, if any statement throws, all are rolled back and the old list stays.
        db.beginTransaction();
        try {
            String delete = "delete from Mycollect where userid=?";
            db.execSQL(delete, new Object[]{userId});
            for (String goodsId : lists) {
                String sql = "insert into Mycollect(goodsid,userid) values(?,?)";
                db.execSQL(sql, new Object[]{goodsId, userId});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            db.endTransaction();
        }
    }

    public void deleteCollects(String userId) {
        if (db != null) {
            String sql = "delete from Mycollect where userid=?";
            db.execSQL(sql, new Object[]{userId});
        }
    }

    /**
     * Returns the goods ids stored for the user in query order; an empty list when db is null.
     */
    public List<String> getCollects(String userId) {
        List<String> lists = new ArrayList<>();
        if (db != null) {
            String sql = "SELECT * FROM  Mycollect where userid=?";
            Cursor cursor = db.rawQuery(sql, new String[]{userId});
            while (cursor.moveToNext()) {
                lists.add(cursor.getString(cursor.getColumnIndex("goodsid")));
            }
        }
        return lists;
    }

    /**
     * 获取搜索记录
     */
    public List<SearchKeyBean> getSearchKeys() {
        // Sorted by time descending, so the most recent search comes first.
        List<SearchKeyBean> beans = new ArrayList<>();
        Cursor cursor = null;
        if (db != null) {
            cursor = db.query("search", null, null, null, null, null, "time desc");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        SearchKeyBean bean = new SearchKeyBean();
                        bean.key = cursor.getString(cursor.getColumnIndex("key"));
                        bean.time = cursor.getLong(cursor.getColumnIndex("time"));
                        beans.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        return beans;
    }

    /**
     * 删除搜索title
     */
    public void deleteSearchKey(String key) {
        // Removes every row whose key equals the given key; saveSearchKey calls it inside its own
        // transaction.
        db.delete("search", "key=?", new String[]{key});
    }

    /**
     * 清空搜索历史
     */
    public void clearSearchKeys() {
        db.delete("search", null, null);
    }
}
