/*
 * Encrypts UTF-8 text to a hex string, and decrypts raw cipher bytes back to text, with one key
 * fixed at construction. Both methods print any exception and return null.
 */
package com.zenvanor.ssy.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding, 密钥取key的前16字节(不足补0), 密文以大写十六进制表示
 */
public class AESUtils {
    private static final String ALGORITHM = "AES";
    private static final String ALGORITHM_STR = "AES/ECB/PKCS5Padding";

    private SecretKeySpec keySpec;

    public AESUtils(String key) {
        // The key's UTF-8 bytes are cut or zero-padded to exactly 16, so any key string gives a
        // 128-bit key, and keys that share their first 16 bytes are equal.
        keySpec = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), ALGORITHM);
    }

    public String encryptData(String data) {
        try {
            // A new Cipher is made for each call, so concurrent calls share no cipher state.
            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes the raw cipher bytes rather than encryptData's hex text, which must be turned back
     * into bytes first.
     */
    public String decryptData(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
