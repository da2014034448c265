/*
 * Reverses a Base64-then-3DES encoding using the key bytes exactly as given. A wrong key, bad
 * padding or bad Base64 reaches the caller as an exception, and the plaintext bytes are read as
 * UTF-8.
 */
package com.solmefen.clerk.utils.encryptor;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 解密：Base64 文本，DESede/ECB/PKCS5Padding
 */
public class DesedeEncryptor {

    public static String decrypt(String cipherText, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
        byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
