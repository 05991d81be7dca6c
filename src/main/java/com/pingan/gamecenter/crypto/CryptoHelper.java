package com.pingan.gamecenter.crypto;

import org.java_websocket.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES of a text with the given key, as Base64: CBC with the key's first 8 bytes as IV when the
 * IV flag is set, ECB otherwise.
 */
public class CryptoHelper {
    private final Cipher cipher;

    public CryptoHelper(byte[] key, boolean useIv) throws Exception {
        javax.crypto.SecretKey secret = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
        if (useIv) {
            cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            byte[] iv = new byte[8];
            System.arraycopy(key, 0, iv, 0, 8);
            cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(iv));
        } else {
            cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secret);
        }
    }

    public String encrypt(String text) throws Exception {
        return Base64.encodeBytes(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
