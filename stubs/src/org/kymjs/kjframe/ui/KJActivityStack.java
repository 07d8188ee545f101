// Stand-in for KJFrame's KJActivityStack (org.kymjs.kjframe.ui): remembers the activity in front, for toasts shown without a context.
package org.kymjs.kjframe.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Kept up to date by KJActivity (resume / destroy); read by {@link r#a(String)}.
 */
public final class KJActivityStack {

    private static WeakReference<Activity> top;

    private KJActivityStack() {
    }

    public static synchronized void setTop(Activity activity) {
        top = new WeakReference<Activity>(activity);
    }

    public static synchronized void remove(Activity activity) {
        if (top != null && top.get() == activity) {
            top = null;
        }
    }

    public static synchronized Activity topActivity() {
        return top == null ? null : top.get();
    }
}
