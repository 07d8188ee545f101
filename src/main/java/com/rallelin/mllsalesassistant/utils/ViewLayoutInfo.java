package com.rallelin.mllsalesassistant.utils;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewDebug;

/**
 * This holds a view with layout bounds plus tag storage. Bounds that are not passed to a
 * constructor stay 0.
 */
public class ViewLayoutInfo {

    private View view;
    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * The bounds are stored as given, with no check that right >= left or bottom >= top.
     */
    public ViewLayoutInfo(View view,int left, int top, int right, int bottom){
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * right and bottom stay 0 with this constructor.
     */
    public ViewLayoutInfo(View view,int left, int top){
        this.view = view;
        this.left = left;
        this.top = top;
    }

    /**
     * All four bounds stay 0 with this constructor.
     */
    public ViewLayoutInfo(View view){
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }


    /**
     * The tag attached to this info.
     */
    private Object tag;

    /**
     * Returns the tag attached to this info.
     *
     * @return the stored tag, or {@code null} if not set
     *
     * @see #setTag(Object)
     */
    @ViewDebug.ExportedProperty
    public Object getTag() {
        return tag;
    }

    /**
     * Sets the tag attached to this info.
     *
     * @param tag an Object to store as the tag
     *
     * @see #getTag()
     */
    public void setTag(final Object tag) {
        this.tag = tag;
    }

    /**
     * Key/value tags, created on first use. Null by default.
     */
    private SparseArray<Object> keyedTags;

    /**
     * Returns the tag stored under the specified key.
     *
     * @param key The key identifying the tag
     *
     * @return the stored tag, or {@code null} if not set
     *
     * @see #setKeyedTag(int, Object)
     */
    public Object getKeyedTag(int key) {
        return (keyedTags != null) ? keyedTags.get(key) : null;
    }

    /**
     * Stores a tag under the specified key. The key should be an id declared
     * in the resources of the application; keys belonging to the Android
     * framework or to no package cause an {@link IllegalArgumentException}.
     *
     * @param key The key identifying the tag
     * @param tag An Object to store
     *
     * @throws IllegalArgumentException If the specified key is not valid
     *
     * @see #getKeyedTag(int)
     */
    public void setKeyedTag(int key, Object tag) {
        // The top byte of a resource id is its package id. Ids below 0x02, meaning the framework
        // (0x01) or no package (0x00), are rejected.
        if ((key >>> 24) < 2) {
            throw new IllegalArgumentException("The key must be an application-specific "
                    + "resource id.");
        }

        putKeyedTagInternal(key, tag);
    }

    private void putKeyedTagInternal(int key, Object tag) {
        // The sparse array is created lazily, so infos that never use keyed tags allocate nothing.
        if (keyedTags == null) {
            keyedTags = new SparseArray<Object>();
        }

        // An existing tag under the same key is replaced.
        keyedTags.put(key, tag);
    }

    /**
     * These flags are stored only. This class gives them no meaning.
     */
    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
