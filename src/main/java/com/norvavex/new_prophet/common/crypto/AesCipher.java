/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with ISO 10126 padding, and carries the
 * ciphertext as Base64 text. Both methods use the class-wide key and initialization vector and
 * build a new Cipher on each call, so output from encrypt can go straight into decrypt.
 */
package com.norvavex.new_prophet.common.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AesCipher {

    /**
     * Its UTF-8 bytes are the CBC initialization vector in both methods, so decryption works only
     * with the same bytes that encryption used.
     */
    private static String iv = "";

    private static String key = "";


    /**
     * Returns Base64 ciphertext, or null when the key is null or not 16 characters long; cipher
     * and encoding errors are thrown to the caller.
     */
    public static String encrypt(String data) throws Exception {

        String result = null;

        if (key == null) {
            System.out.print("");
        } else if (key.length() != 16) {
            System.out.print("");
        }
        else {
            byte[] raw = key.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/Iso10126Padding");
            IvParameterSpec initialVector = new IvParameterSpec(iv.getBytes("UTF-8"));
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, initialVector);
            byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
            result = new String(Base64.encodeBase64(encrypted),"UTF-8");
        }

        return result;
    }

    /**
     * Any failure, such as bad Base64, wrong padding or a null argument, is printed and gives
     * null, so callers get null rather than an exception.
     */
    public static String decrypt(String encryptedData) throws Exception{

        String result = null;

        try {
            if (key == null) {
                System.out.print("");
            } else if (key.length() != 16) {
                System.out.print("");
            }
            else {
                byte[] raw = key.getBytes("UTF-8");
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/Iso10126Padding");
                // This local name hides the static field, which is why the field is qualified with
                // the class name.
                IvParameterSpec iv = new IvParameterSpec(AesCipher.iv.getBytes("UTF-8"));
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                byte[] decodeBase64 = Base64.decodeBase64(encryptedData.getBytes("UTF-8"));

                try{
                    byte[] original = cipher.doFinal(decodeBase64);
                    result = new String(original,"UTF-8");
                }catch(Exception e){
                    System.out.println(e.toString());
                }
            }
        }catch (Exception e){
            System.out.println(e.toString());
        }
        return result;
    }
}
