package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short Toasts through two reused Toast objects, one with caller-set gravity and one plain,
 * changing only the text on later calls. Both paths share lastMessage, lastShowTime and
 * currentTime, so a call on one path affects the repeat check on the other.
 */
public class ToastUtils {

    /**
     * Created by the first gravity call and then kept in this static field, so it stays bound to
     * the Context passed on that first call.
     */
    protected static Toast gravityToast = null;
    protected static Toast toast = null;
    private static String lastMessage;
    private static long lastShowTime = 0;
    private static long currentTime = 0;

    public static void showToast(Context context, String message, int gravity) {
        if (gravityToast == null) {
            gravityToast = Toast.makeText(context, message,
                    Toast.LENGTH_SHORT);
            gravityToast.setGravity(gravity, 0, 0);
            gravityToast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // A repeat of lastMessage is shown again only if the clock has moved past
            // lastShowTime; gravity is changed only when the message differs.
            if (message.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) {
                    gravityToast.setText(message);
                    gravityToast.show();
                }
            } else {
                lastMessage = message;
                gravityToast.setText(message);
                gravityToast.setGravity(gravity, 0, 0);
                gravityToast.show();
            }
        }

        lastShowTime = currentTime;
    }

    /**
     * Resolves the id with getString and delegates, so it shares the same Toast and state as the
     * String overload.
     */
    public static void showToast(Context mcontext, int resId, int gravity) {

        showToast(mcontext, mcontext.getString(resId), gravity);
    }

    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast
                    .makeText(context, message, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // 判断内容
            if (message.equals(lastMessage)) {
                if (currentTime - lastShowTime > 0) {
                    toast.setText(message);
                    toast.show();
                }
            } else {
                lastMessage = message;
                toast.setText(message);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }

    public static void showToast(Context mcontext, int resId) {

        showToast(mcontext, mcontext.getString(resId));
    }

}
