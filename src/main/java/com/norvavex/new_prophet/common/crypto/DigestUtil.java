/*
 * Hashes UTF-8 text with MessageDigest and returns the digest as lowercase hexadecimal, two
 * characters per byte. An unknown algorithm or encoding gives an empty string.
 */
package com.norvavex.new_prophet.common.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    public static String hexDigest(String plainText) {

        String encdoestr = "";
        try {

            MessageDigest md = MessageDigest.getInstance("");
            md.update(plainText.getBytes("UTF-8"));
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 turns -1 into 255. Values under 16 get a
                // leading zero, so 0x0a prints as "0a" rather than "a", and the output stays at
                // two characters per byte.
                i = b[offset];
                if (i < 0){
                    i += 256;
                }
                if (i < 16){
                    buf.append("0").append(Integer.toHexString(i & 0xff));
                }else{
                    buf.append(Integer.toHexString(i & 0xff));
                }
            }
            encdoestr = buf.toString();

        } catch (NoSuchAlgorithmException e) {
            return encdoestr;
        } catch (UnsupportedEncodingException e1) {
            return encdoestr;
        }
        return encdoestr;
    }


}
