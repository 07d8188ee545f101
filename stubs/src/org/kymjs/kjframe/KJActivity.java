// Stand-in for KJFrame's KJActivity (org.kymjs.kjframe): base activity lifecycle - root view, @BindView injection, initData, initWidget, click routing - under the obfuscated names the app calls.
package org.kymjs.kjframe;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import org.kymjs.kjframe.ui.BindView;
import org.kymjs.kjframe.ui.KJActivityStack;
import org.kymjs.kjframe.ui.m;

import java.lang.reflect.Field;

/**
 * onCreate runs d() (set the root view), binds the @BindView fields of the whole class
 * hierarchy, then h() (initData) and f() (initWidget). Clicks on views bound with
 * {@code click = true} reach {@link #widgetClick(View)}.
 */
public abstract class KJActivity extends FragmentActivity implements View.OnClickListener {

    public enum ActivityState {
        RESUME, PAUSE, STOP, DESTROY
    }

    /** This activity, for subclasses that need a context. */
    public Activity k;

    /** Current lifecycle state. */
    public ActivityState l_2 = ActivityState.DESTROY;

    /** setRootView: set the content view here. */
    public abstract void d();

    /** initData: runs after the views are bound, before f(). */
    public void h() {
    }

    /** initWidget: runs after h(). */
    public void f() {
    }

    /** Click on a view bound with {@code click = true}. */
    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k = this;
        d();
        bindViews();
        h();
        f();
    }

    private void bindViews() {
        for (Class<?> c = getClass(); c != null && c != KJActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                View view = findViewById(bind.id());
                try {
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (Exception e) {
                    throw new RuntimeException("@BindView " + c.getName() + "." + field.getName(), e);
                }
                if (bind.click() && view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    /** changeFragment: puts the fragment into the container, replacing what is there. */
    public void a(int resView, m targetFragment) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(resView, targetFragment, targetFragment.getClass().getName());
        trans.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        l_2 = ActivityState.RESUME;
        KJActivityStack.setTop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        l_2 = ActivityState.PAUSE;
    }

    @Override
    protected void onStop() {
        super.onStop();
        l_2 = ActivityState.STOP;
    }

    @Override
    protected void onDestroy() {
        l_2 = ActivityState.DESTROY;
        KJActivityStack.remove(this);
        super.onDestroy();
    }
}
