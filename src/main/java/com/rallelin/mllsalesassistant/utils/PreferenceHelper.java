/*
 * Reads and writes two private SharedPreferences files: the one named by prefsName and the
 * separate "lead" file. The generic put and get methods choose the typed SharedPreferences call by
 * the runtime class name of the value or default, and each write commits synchronously.
 * clearMllPreferences and removeMllPreference touch only the prefsName file.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    /**
     * Name of the main preferences file; the "lead" methods use their own file and are unaffected
     * by clearMllPreferences.
     */
    private static String prefsName = "rallelin";

    public static void putMllPreference(String key, Object object, Context context) {
        // A null value throws NullPointerException here. Types other than String, Integer,
        // Boolean, Float and Long match no branch, so nothing is stored, but commit still runs.
        String simpleName = object.getClass().getSimpleName();
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if ("String".equals(simpleName)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(simpleName)) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if ("Boolean".equals(simpleName)) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if ("Float".equals(simpleName)) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if ("Long".equals(simpleName)) {
            editor.putLong(key, ((Long) object).longValue());
        }
        // commit() writes to disk before returning; its success flag is ignored.
        editor.commit();
    }

    public static void putLeadPreference(String key, Object object, Context context) {
        String simpleName = object.getClass().getSimpleName();
        SharedPreferences pref = context.getSharedPreferences("lead", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        if ("String".equals(simpleName)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(simpleName)) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if ("Boolean".equals(simpleName)) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if ("Float".equals(simpleName)) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if ("Long".equals(simpleName)) {
            editor.putLong(key, ((Long) object).longValue());
        }
        editor.commit();
    }


    public static Object getLeadPreference(Context context, String key, Object defaultObject) {
        // A null default is treated as a String, so this returns the stored string or null.
        String simpleName = "String";
        if (defaultObject != null) {
            simpleName = defaultObject.getClass().getSimpleName();
        }
        SharedPreferences pref = context.getSharedPreferences("lead", Context.MODE_PRIVATE);
        // If the key holds a different type than the default, SharedPreferences throws
        // ClassCastException.
        if ("String".equals(simpleName))
            return pref.getString(key, (String) defaultObject);
        if ("Integer".equals(simpleName))
            return Integer.valueOf(pref.getInt(key, ((Integer) defaultObject)
                    .intValue()));
        if ("Boolean".equals(simpleName))
            return Boolean.valueOf(pref.getBoolean(key,
                    ((Boolean) defaultObject).booleanValue()));
        if ("Float".equals(simpleName))
            return Float.valueOf(pref.getFloat(key,
                    ((Float) defaultObject).floatValue()));
        if ("Long".equals(simpleName)) {
            return Long.valueOf(pref
                    .getLong(key, ((Long) defaultObject).longValue()));
        }
        // Reached only for a default of an unsupported type; the stored value is not read.
        return null;
    }

    public static Object getMllPreference(Context context, String key,
                                          Object defaultObject) {
        // Same dispatch as getLeadPreference, against the prefsName file: a null default reads a
        // string, and an unsupported default type returns null.
        String simpleName = "String";
        if (defaultObject != null) {
            simpleName = defaultObject.getClass().getSimpleName();
        }
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        if ("String".equals(simpleName))
            return pref.getString(key, (String) defaultObject);
        if ("Integer".equals(simpleName))
            return Integer.valueOf(pref.getInt(key, ((Integer) defaultObject)
                    .intValue()));
        if ("Boolean".equals(simpleName))
            return Boolean.valueOf(pref.getBoolean(key,
                    ((Boolean) defaultObject).booleanValue()));
        if ("Float".equals(simpleName))
            return Float.valueOf(pref.getFloat(key,
                    ((Float) defaultObject).floatValue()));
        if ("Long".equals(simpleName)) {
            return Long.valueOf(pref
                    .getLong(key, ((Long) defaultObject).longValue()));
        }
        return null;
    }

    public static int getMllIntPreference(Context context, String key,
                                          int defaultInt) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return pref.getInt(key, defaultInt);
    }

    public static void putMllIntPreference(String key, int value,
                                           Context context) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void clearMllPreferences(Context context) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in the prefsName file, but not in the "lead" file.
        editor.clear();
        editor.commit();
    }

    public static void removeMllPreference(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }
}
