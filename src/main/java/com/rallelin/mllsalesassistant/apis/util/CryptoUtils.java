/*
 * AES helpers that derive the key from a seed instead of using it directly, plus hex conversion of
 * the raw results. encryptWithSeed and decryptWithSeed build the key identically through a
 * KeyGenerator driven by a seeded SecureRandom, so decryption only recovers the data when the seed
 * matches and the platform's SecureRandom gives the same output for that seed. toHex and fromHex
 * turn the byte results into uppercase hex text and back. Errors are printed and null is returned.
 */
package com.rallelin.mllsalesassistant.apis.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * 将字符串strToEncrypt通过种子seed用AES加密为byte[].
     *
     * @param strToEncrypt 加密的字符串
     * @param seed 密匙种子
     * @return byte[]
     */
    public static byte[] encryptWithSeed(String strToEncrypt, String seed) {
        byte[] result = null;
        try
        {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            // Asks for a 128-bit key; the seed only seeds the random source, so the key bytes come
            // from the generator, not from the seed string.
            kgen.init(128, new SecureRandom(seed.getBytes()));
            SecretKeySpec key = new SecretKeySpec(kgen.generateKey().getEncoded(), "AES");
            // Plain "AES" uses the provider's default mode and padding; both methods rely on
            // getting the same default.
            Cipher cipher = Cipher.getInstance("AES");
            byte[] byteContent = strToEncrypt.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            result = cipher.doFinal(byteContent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Hex简单的构造方法.
     * @param buf 需要Hex String byte数组
     *
     * @return String
     */
    public static String toHex(byte buf[])
    {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < buf.length; i++)
        {
            // Masking with 0xFF maps negative bytes into 0-255, so byte -1 gives "ff" rather than
            // "ffffffff"; one-digit values get a leading zero, so 10 becomes "0a" and then "0A".
            String strTmp = Integer.toHexString(buf[i] & 0xFF);
            if (strTmp.length() == 1) strTmp = "0" + strTmp;
            hexString.append(strTmp.toUpperCase());
        }
        return hexString.toString();
    }

    /**
     * 将byte[]数组通过seed解密为byte[].
     *
     * @param encrypted 需要解密字节数组
     * @param seed 密匙
     * @return byte[]
     */
    public static byte[] decryptWithSeed( byte[] encrypted, String seed )
    {
        byte[] result = null;
        try
        {
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(128, new SecureRandom( seed.getBytes() ));
            SecretKeySpec key = new SecretKeySpec(kgen.generateKey().getEncoded(), "AES");

            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            result = cipher.doFinal(encrypted);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * 将十六进制字符串转成byte数组
     */
    public static byte[] fromHex(String hexString)
    {
        // Empty input returns null instead of an empty array; with an odd length the last
        // character is ignored, since only length / 2 bytes are produced.
        if (hexString.length() < 1) return null;
        else
        {
            byte[] result = new byte[hexString.length()/2];
            for (int i = 0;i<hexString.length() / 2; i++)
            {
                int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1),16);
                int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2),16);
                // Each character pair forms one byte, e.g. "3F" gives 3 * 16 + 15 = 63; values
                // above 127 wrap on the cast, so "FF" becomes -1, and a non-hex character makes
                // parseInt throw.
                result[i] = (byte)(high * 16 + low);
            }
            return result;
        }
    }
}
