/*
 * Gives static entry points to the two ciphers. DES calls pass straight through, while the AES
 * wrappers catch any exception, print it and return an empty string; encrypt and decrypt use AES.
 */
package com.norvavex.new_prophet.common.crypto;

public class CryptoHelper {
    public final static String desEncrypt(String plaintext) {
        return DesCipher.encryptString(plaintext);
    }

    public final static String desDecrypt(String ciphertext) {
        return DesCipher.decryptString(ciphertext);
    }

    public final static String aesDecrypt(String ciphertext) {
        String deresult = "";
        try {
            // Callers may see null as well as an empty string: null comes back when AesCipher
            // rejects the key length or decryption fails inside it.
            deresult = AesCipher.decrypt(ciphertext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deresult;
    }

    public final static String aesEncrypt(String plaintext) {
        String deresult = "";
        try {
            deresult = AesCipher.encrypt(plaintext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deresult;
    }

    public final static String encrypt(String plaintext) {
        return aesEncrypt(plaintext);
    }

    public final static String decrypt(String ciphertext) {
        return aesDecrypt(ciphertext);
    }
}
