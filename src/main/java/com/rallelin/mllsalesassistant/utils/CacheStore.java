/*
 * Stores Serializable values as files under the app's cache directory, with one folder per store
 * name. open creates the folder, and get and put map each key to its file through fileFor, so a
 * given key always reaches the same file. get and put lock on the store instance, so calls through
 * one instance never overlap, but two instances opened on the same name do not share that lock.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Disk cache of Serializable values in the app's cache directory, one folder per store name and
 * one file per key (named by the key's MD5).
 */
public class CacheStore {

    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
    }

    public static CacheStore open(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            // An existing folder is reused, so entries written through earlier stores with the
            // same name stay readable.
            dir.mkdirs();
        }
        return new CacheStore(dir);
    }

    /**
     * The stored value, or null if there is none or it cannot be read.
     */
    public synchronized Object get(String key) {
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            // A file left half-written by a put that failed fails to read here and returns null,
            // just like a missing entry.
            return in.readObject();
        } catch (IOException e) {
            Log.w("CacheStore", "cannot read " + key, e);
            return null;
        } catch (ClassNotFoundException e) {
            Log.w("CacheStore", "cannot read " + key, e);
            return null;
        } finally {
            ImageFileUtils.closeQuietly(in);
        }
    }

    public synchronized void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            // Writing replaces any earlier value stored for the key.
            out = new ObjectOutputStream(new FileOutputStream(fileFor(key)));
            out.writeObject(value);
        } catch (IOException e) {
            Log.w("CacheStore", "cannot write " + key, e);
        } finally {
            ImageFileUtils.closeQuietly(out);
        }
    }

    private File fileFor(String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(key.getBytes("UTF-8"));
            // BigInteger(1, ...) keeps the digest positive and %032x pads it with leading zeros. A
            // digest whose first byte is 0x0a therefore gives a name starting with "0a", and every
            // name is exactly 32 hex digits long.
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
