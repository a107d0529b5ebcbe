package com.melbelia.vpnapp.utl;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app data's payload cipher: AES/CBC/PKCS5Padding under a 256-bit key that PBKDF2WithHmacSHA256
 * derives from the key text in the given rounds, salted with the IV text, whose UTF-8 bytes are
 * also the IV.
 */
public class CryptoManager {

    private final String key;
    private final int rounds;
    private final String iv;

    public CryptoManager(String key, int rounds, String iv) {
        this.key = key;
        this.rounds = rounds;
        this.iv = iv;
    }

    /** Returns the plain text of the Base64 cipher text, or "" when it does not decrypt. */
    public String decrypt(String text) {
        try {
            byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
            byte[] secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec(key.toCharArray(), ivBytes, rounds, 256)).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(ivBytes));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
