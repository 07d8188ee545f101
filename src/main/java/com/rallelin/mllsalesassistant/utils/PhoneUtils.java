/*
 * Regex checks on input strings, one of which shows a Toast when the check fails, plus a lookup
 * for an Integer key across a list of maps.
 */
package com.rallelin.mllsalesassistant.utils;

import android.app.Activity;
import android.widget.Toast;

import com.rallelin.mllsalesassistant.R;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机号码、验证码判断
 *
 */
public class PhoneUtils {

    /**
     * @param strPattern
     * @param strPhoneNumber
     * @return 是否完全匹配
     */
    public static boolean matches(String strPattern, String strPhoneNumber) {
        // Create the Pattern.
        Pattern p = Pattern.compile(strPattern);
        // Create the Matcher.
        Matcher m = p.matcher(strPhoneNumber);
        // matches() requires the entire string to fit the pattern, unlike find(); the pattern is
        // compiled again on every call.
        return m.matches();

    }

    /**
     * Returns false and shows the pleaseinputcorrect string as a long Toast when strPhoneNumber
     * does not fully match patternString; a match returns true with no Toast.
     */
    public static boolean validateInput(Activity activity,
                                        String strPhoneNumber, String patternString,
                                        String strTarget) {
        boolean bReturn = true;

        if (!matches(patternString, strPhoneNumber)) {
            Toast.makeText(activity, R.string.pleaseinputcorrect,
                    Toast.LENGTH_LONG).show();
            bReturn = false;
        }
        return bReturn;

    }

    /**
     * Scans the maps from last to first and stops at the first one holding key i; an empty list
     * returns false.
     */
    public static boolean containsKeyInMaps(int i, List<Map<Integer, String>> skuTypeAttr) {
        boolean iscontains = false;
        for (int index = skuTypeAttr.size()-1;index>=0;index--){
            Map<Integer, String> item = skuTypeAttr.get(index);
            if (item.containsKey(i)){
                iscontains = true;
                break;
            }
        }
        return iscontains;
    }
}
