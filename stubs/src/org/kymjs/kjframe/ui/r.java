// Stand-in for KJFrame's ViewInject (org.kymjs.kjframe.ui.r): short toasts, with or without a context.
package org.kymjs.kjframe.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class r {

    /**
     * Toast over the activity in front (the last resumed KJActivity).
     */
    public static void a(String msg) {
        Activity activity = KJActivityStack.topActivity();
        if (activity != null) {
            b(activity, msg);
        }
    }

    /**
     * Toast with the given context; posted to the main thread when called from another thread.
     */
    public static void b(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
