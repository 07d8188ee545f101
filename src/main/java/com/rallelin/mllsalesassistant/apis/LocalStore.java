/*
 * Thin wrapper over the database DbManager returns for cname. save passes an object to database.a,
 * and loadAll passes a class to another overload of database.a, with no exception handling.
 */
package com.rallelin.mllsalesassistant.apis;

import android.content.Context;

import com.rallelin.mllsalesassistant.apis.util.DbManager;

import java.util.List;

import org.kymjs.kjframe.e;

public class LocalStore extends BaseApi {

    private e database;

    public LocalStore(String cname, Context context) {
        database = DbManager.getDb(context, cname);
    }

    public void save(Object object) {
        database.a(object);
    }

    public List loadAll(Class entityType) {
        return database.a(entityType);
    }
}
