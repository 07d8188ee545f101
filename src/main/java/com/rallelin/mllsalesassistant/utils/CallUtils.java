/*
 * Starts a direct phone call for a number made of allowed characters, and shows a short Toast
 * instead when the pattern check fails or the call cannot start.
 */
package com.rallelin.mllsalesassistant.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.regex.Pattern;

public class CallUtils {

    /**
     * 根据电话号码拨号，并且可以直接进入电话拨打页面
     *
     * @param context     上下文，用于启动intent
     * @param phoneNumber 要拨打的电话号码
     */
    public static void dialPhone(Context context, String phoneNumber)
    {
        try
        {
            // Pattern.matches needs the whole string to match, so a single letter or space
            // anywhere rejects the number and shows the invalid-number Toast.
            if(Pattern.matches("^[0-9|-]+$", phoneNumber))
            {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
            else
            {
                Toast.makeText(context, "无效的电话号码，不能进行拨打。", Toast.LENGTH_SHORT)
                        .show();
            }

        }
        catch (Exception e)
        {
            // ACTION_CALL without the CALL_PHONE permission throws a SecurityException; that
            // exception, and any other thrown above, shows this permission reminder.
            Toast.makeText(
                    context,
                    "请检测是否开启允许应用拨打电话权限。如果没有开启，请在“设置”中进行开启。",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
