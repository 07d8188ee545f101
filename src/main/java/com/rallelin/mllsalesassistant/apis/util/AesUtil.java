/*
 * AES helpers that turn text into Base64 ciphertext and back. encrypt and decrypt both build the
 * key from the seed through buildKey and share one transformation, so text encrypted with a seed
 * decrypts only with that same seed. Exceptions are caught and printed rather than passed on. The
 * two sample methods run a separate CBC round with fixed key and IV and no padding, and main
 * decrypts one fixed value with a fixed seed and prints it.
 */
package com.rallelin.mllsalesassistant.apis.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jivesoftware.smack.util.Base64;

public class AesUtil {

    /**
     * Shared by encrypt and decrypt so both sides agree on mode and padding; ECB takes no IV,
     * which is why init is given only the key.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String seed, String cleartext) {
        byte[] result = null;
        try {
            Key key = buildKey(seed);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes: an 11-byte
            // UTF-8 text gives 16 bytes, while a 16-byte text gives 32.
            result = cipher.doFinal(cleartext.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Base64.encodeBytes(result);
    }

    public static String decrypt(String seed, String encrypted) {
        byte[] result = null;
        try {
            Key key = buildKey(seed);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key);

            // Input must be Base64 text as produced by encrypt; doFinal needs the decoded length
            // to be a multiple of 16.
            byte[] enc = Base64.decode(encrypted);
            result = cipher.doFinal(enc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // trim strips leading and trailing whitespace and control characters from the decrypted
        // text.
        return new String(result).trim();
    }

    private static Key buildKey(String key) throws Exception {
        Key skeySpec = null;
        try {
            // The seed's UTF-8 bytes are used as the raw key with no hashing, so only 16, 24 or 32
            // bytes form a valid AES key; a 16-character ASCII seed gives AES-128, while 15 bytes
            // makes cipher.init throw.
            skeySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown so the caller's own catch sees the failure.
            throw e;
        }
        return skeySpec;
    }

    public static String encryptSample() throws Exception {
        String sRet = null;
        try {
            Cipher aesCipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = aesCipher.getBlockSize();
            byte[] dataBytes = "Test String".getBytes();
            int plaintextLength = dataBytes.length;
            // NoPadding accepts only whole blocks, so the length is rounded up by hand: "Test
            // String" is 11 bytes, and with block size 16 this gives 11 + (16 - 11) = 16.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] plaintext = new byte[plaintextLength];
            // Bytes after the copied text keep Java's default zero value, which serves as the
            // padding.
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            SecretKeySpec keyspec = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
            // CBC needs a 16-byte IV; here the same bytes as the key are used.
            IvParameterSpec ivspec = new IvParameterSpec("AES_KEY_16_BYTES".getBytes());

            aesCipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            byte[] encrypted = aesCipher.doFinal(plaintext);
            sRet = Base64.encodeBytes(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sRet;
    }

    public static String decryptSample() throws Exception {
        String plainText = null;
        try {
            byte[] encrypted1 = Base64.decode("msJa9oOmS43YM5KaJ4uiTg==");
            Cipher aesCipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keyspec = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec("AES_KEY_16_BYTES".getBytes());
            aesCipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] original = aesCipher.doFinal(encrypted1);
            // NoPadding leaves any zero fill bytes in place, so they remain in the returned
            // string.
            plainText = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plainText;
    }

    public static void main(String[] args) throws Exception {
        String mbTest = "w+LVvkFqUZwTk1mTltIMehzyODTR4gfyjs0V/xWMXF8=";
        String mbTest1 = "MAIN_KEY_16BYTES";
        String sr = AesUtil.decrypt(mbTest1, mbTest);
        System.out.println(sr);
    }
}
