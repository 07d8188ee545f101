/*
 * Base class for the tab fragments. Its onCreateView runs the subclass hooks around
 * reflection-based view binding. Subclasses supply the root view, override the empty hooks they
 * need, and receive clicks from bound views through widgetClick. The two status methods are empty
 * defaults for subclasses to override.
 */
package com.rallelin.mllsalesassistant.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.m;

/**
 * 主界面各Tab的Fragment基类。
 * 创建视图的顺序：createContentView → 绑定@BindView字段 → initData → initWidget → refreshData。
 * 带click=true的控件以本Fragment为点击监听，点击交给widgetClick处理。
 */
public abstract class BaseFragment extends m implements View.OnClickListener {

    /**
     * 创建（inflate）本Fragment的根视图
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container,
                                              Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews calls findViewById on this root, so createContentView must return a non-null
        // view.
        View root = createContentView(inflater, container, savedInstanceState);
        // Binding happens before initData, so every later hook can use the annotated fields.
        bindViews(root);
        initData();
        initWidget(root);
        // refreshData runs on each onCreateView, so it runs again whenever the fragment's view is
        // created anew.
        refreshData();
        return root;
    }

    /**
     * 初始化数据（视图已绑定）
     */
    protected void initData() {
    }

    /**
     * 初始化控件
     */
    protected void initWidget(View parentView) {
    }

    /**
     * 加载（刷新）界面数据，视图创建后调用一次
     */
    protected void refreshData() {
    }

    /**
     * 控件点击
     */
    protected void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /**
     * 状态回调（子类注册为StatusCallback时使用）：资料已更新
     */
    public void onUserUpdated() {
    }

    /**
     * 状态回调（子类注册为StatusCallback时使用）：账号冲突
     */
    public void onAccountConflict() {
    }

    /**
     * 按@BindView注解给子类的字段赋值
     */
    private void bindViews(View root) {
        // The loop walks from the runtime class up to, but not including, BaseFragment, so
        // annotated fields declared in intermediate base classes are bound too.
        for (Class<?> cls = getClass(); cls != null && cls != BaseFragment.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                // An id not found in the layout gives null, which is stored in the field. With
                // click=true, that null view then throws when the listener is attached.
                View view = root.findViewById(bind.id());
                try {
                    // setAccessible lets private annotated fields be assigned.
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    // The checked exception is wrapped as an unchecked one, so onCreateView needs
                    // no throws clause.
                    throw new IllegalStateException("cannot bind " + field.getName(), e);
                }
                if (bind.click()) {
                    view.setOnClickListener(this);
                }
            }
        }
    }
}
