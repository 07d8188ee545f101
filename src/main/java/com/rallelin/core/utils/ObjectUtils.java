/*
 * Holds two static helpers: a null check with a custom message, and an MD5 hex digest.
 */
package com.rallelin.core.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 对象工具
 */
public class ObjectUtils {

    /**
     * 对象为null时抛出带有说明的NullPointerException
     */
    public static void requireNonNullWithMessage(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * 字符串(UTF-8)的MD5，32位小写十六进制
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
            // Sign 1 keeps the number positive, and %032x pads with zeros, so digests with leading
            // zero bytes still give 32 characters.
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null text, is rethrown
            // wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
