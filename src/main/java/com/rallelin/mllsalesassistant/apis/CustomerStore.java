/*
 * Stores entities locally in the database DbManager returns for cname. The two query methods
 * swallow any exception and return null, so callers must handle a null list as well as an empty
 * one.
 */
package com.rallelin.mllsalesassistant.apis;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.util.DbManager;

import java.util.List;

import org.kymjs.kjframe.e;

public class CustomerStore extends BaseApi {

    private e database;

    public CustomerStore(String cname, Context context) {
        database = DbManager.getDb(context, cname);
    }

    public List loadAll(Class entityType) {

        List list = null;
        // Whatever the exception or its message, it is swallowed and the method returns null.
        try {
            list = database.a(entityType);
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
            }
        }

        return list;
    }

    public void save(Object object) {
        database.a(object);
    }

    public void update(Object object) {
        database.c(object);
    }

    public void deleteById(Class clazz, Object id) {
        database.a(clazz, id);
    }

    public List findByCustomerId(Class entity, String customerId) {
        // customerId is escaped and quoted, so ab'c gives the condition customerId='ab''c'.
        String where = "customerId=" + "'" + escapeSql(customerId) + "'";
        List list = null;
        try {
            list = database.c(entity, where);
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
            }
        }
        return list;
    }

}
