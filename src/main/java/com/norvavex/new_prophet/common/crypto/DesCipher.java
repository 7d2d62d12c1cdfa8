package com.norvavex.new_prophet.common.crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.codec.binary.StringUtils;

public class DesCipher {

    public final static String key = "";

    /**
     * Used both as the key factory name and as the whole Cipher transformation, which leaves the
     * mode and padding to the provider defaults.
     */
    public final static String algorithm = "DES";

    public final static String charset = "UTF-8";

    /**
     * DESKeySpec takes the first 8 bytes of the key, ignores any after them and throws when fewer
     * than 8 are given.
     */
    public static byte[] encryptBytes(byte[] data, byte[] key) throws Exception {

        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec对象转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance(algorithm);

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

        return cipher.doFinal(data);
    }

    public static byte[] decryptBytes(byte[] data, byte[] key) throws Exception {
        // 生成一个可信任的随机数源
        SecureRandom sr = new SecureRandom();

        // 从原始密钥数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key);

        // 创建一个密钥工厂，然后用它把DESKeySpec转换成一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance(algorithm);

        // 用密钥初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

        return cipher.doFinal(data);
    }

    public static String toBase64(byte[] data) {
        return Base64Codec.encode(data);
    }

    public static byte[] fromBase64(String data) {
        return Base64Codec.decode(data);
    }

    public static String encryptString(String str) {
        String result = "";
        try {
            byte[] buffer = str.getBytes(charset);
            byte[] resultBuffer = encryptBytes(buffer, key.getBytes(charset));
            result = toBase64(resultBuffer);
            result = result.replace("+", "/add*/");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The token must be turned back into '+' before decoding, because '*' is not a Base64
     * character. Decoding runs outside the try, so a null argument or a decoding error reaches the
     * caller, while only decryption errors give "".
     */
    public static String decryptString(String str) {
        String result = "";
        str = str.replace("/add*/", "+");
        byte[] decodeBuffer = fromBase64(str);
        try {
            byte[] buffer = decryptBytes(decodeBuffer, key.getBytes(charset));
            result = StringUtils.newStringUtf8(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
