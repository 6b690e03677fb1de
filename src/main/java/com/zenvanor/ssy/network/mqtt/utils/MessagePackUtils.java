/*
 * Turns an object into MessagePack bytes, encrypts them with AES in ECB mode with PKCS5 padding,
 * and Base64-encodes the ciphertext. decryptData runs the same steps in reverse and maps the
 * result onto MhsProtocolBO. Both methods build the key from the token the same way, so data
 * decrypts only with the token that encrypted it. Any exception is printed and returned as null.
 */
package com.zenvanor.ssy.network.mqtt.utils;

import android.util.Base64;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.msgpack.jackson.dataformat.MessagePackFactory;

public class MessagePackUtils {

    private static final String ALGORITHM = "AES";

    private static final String ALGORITHM_STR = "AES/ECB/PKCS5Padding";

    public static byte[] encryptData(Object object, String token) {
        try {
            byte[] keyData = token.getBytes();
            // Arrays.copyOf fixes the key at 16 bytes, a 128-bit AES key: a 20-byte token keeps
            // its first 16 bytes, and a 10-byte token gets 6 zero bytes appended. A null token
            // throws inside the try and yields null.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyData, 16), ALGORITHM);

            ObjectMapper msgPackMapper = new ObjectMapper(new MessagePackFactory());
            byte[] bytes = msgPackMapper.writeValueAsBytes(object);

            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);

            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // Base64.DEFAULT wraps long output with line breaks; decryptData decodes with the same
            // flag.
            return Base64.encode(cipher.doFinal(bytes), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static MhsProtocolBO decryptData(byte[] data, String token) {
        try {
            byte[] keyData = token.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyData, 16), ALGORITHM);
            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Base64 decoding must come first because the input is the text produced by
            // encryptData, not raw ciphertext.
            byte[] bytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));

            ObjectMapper msgPackMapper = new ObjectMapper(new MessagePackFactory());
            return msgPackMapper.readValue(bytes, MhsProtocolBO.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
