/*
 * Static text helpers whose only fields are constants. They provide regex validation, lenient
 * parsers that return 0, false or a default instead of throwing, time formatters, keyword
 * highlighting on Android spannables, Base64 file conversion and a URL token builder.
 * encodeSpecialChars and decodeSpecialChars form a pair that shares the SPLIT_CHAR and
 * REPLACE_CHAR markers, so output of the first is turned back by the second. The three highlight
 * methods share one search loop that records non-overlapping match offsets before any span is set.
 */
package com.norvavex.new_prophet.common.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.crypto.Base64Codec;
import com.norvavex.new_prophet.common.constants.UserSession;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Only space, tab, carriage return and line feed count as blank, so a string holding other
     * whitespace such as a form feed is not blank.
     */
    public static boolean isBlank(String s) {
        if (s == null || "".equals(s))
            return true;

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    private static final Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    /**
     * The whole string must end in one of these extensions, matched case-sensitively: photo.png
     * passes, while photo.PNG and photo.png?x=1 do not.
     */
    private static final Pattern imagePattern = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
    private static final Pattern urlPattern = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");
    /**
     * Exactly 11 digits beginning with 1, for example 13812345678; the second character class
     * admits any digit.
     */
    private static final Pattern phonePattern = Pattern.compile("^1[0123456789]\\d{9}$");
    /**
     * Six to sixteen characters, none of which may be a backslash, a single or double quote, a
     * tab, a line feed, a carriage return or a vertical tab.
     */
    public static final Pattern passwordPattern = Pattern.compile("[^\\\\'\"\\t\\n\\r\\x0B]{6,16}");

    private static final Pattern namePattern = Pattern.compile("[\\u4E00-\\u9FA5 | a-zA-Z |.\\s ]+|[^0-9]");

    /**
     * 有效文本
     */
    public static final Pattern safeTextPattern = Pattern.compile("[^\\\\'\"\\t\\n\\r\\x0B]+");

    /**
     * 验证邮件地址
     *
     * @param s
     * @return
     */
    public static boolean isEmail(String s) {
        // Null or whitespace-only input returns false before the regex runs.
        if (s == null || s.trim().length() == 0) {
            return false;
        }
        return emailPattern.matcher(s).matches();
    }

    public static boolean isImage(String s) {
        if (s == null || s.trim().length() == 0) {
            return false;
        }
        return imagePattern.matcher(s).matches();
    }

    public static boolean isUrl(String s) {
        if (s == null || s.trim().length() == 0) {
            return false;
        }
        return urlPattern.matcher(s).matches();
    }

    /**
     * Any parse failure leaves the default in place, including null, text like 12a, or a value
     * past the int range such as 2147483648.
     */
    public static int parseIntOrDefault(String s, int defaultValue) {
        int value = defaultValue;
        try {
            value = Integer.parseInt(s);
        } catch (Exception e) {
        }
        return value;
    }


    /**
     * Goes through toString, so Integer 5 and the string 5 both give 5, while a Double 5.0 prints
     * as 5.0, fails to parse and gives 0.
     */
    public static int toInt(Object obj) {
        if (obj != null) {
            return parseIntOrDefault(obj.toString(), 0);
        }
        return 0;
    }

    /**
     * Non-numeric text prints a stack trace and yields 0.0; text such as 3.5 parses directly.
     */
    public static double toDouble(Object obj) {
        double d = 0D;
        if (obj != null) {
            try {
                d = Double.parseDouble(obj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return d;
    }

    public static long toLong(String obj) {
        try {
            return Long.parseLong(obj);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Boolean.parseBoolean does not throw: it returns true only for true in any letter case, and
     * false for everything else, including null.
     */
    public static boolean toBoolean(String b) {
        try {
            return Boolean.parseBoolean(b);
        } catch (Exception e) {
        }
        return false;
    }

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    /**
     * Line terminators are dropped and every line, the last included, gets a trailing <br>, so
     * lines a and b become a<br>b<br>. Bytes are decoded with the platform default charset, and
     * the caller's stream is closed before returning.
     */
    public static String readStreamAsHtml(InputStream is) {
        StringBuffer buffer = new StringBuffer();
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;
        try {
            isr = new InputStreamReader(is);
            bufferedReader = new BufferedReader(isr);
            String newLine = bufferedReader.readLine();
            while (newLine != null) {
                buffer.append(newLine + "<br>");
                newLine = bufferedReader.readLine();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                    isr.close();
                    isr = null;
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                    bufferedReader = null;
                }
                if (is != null) {
                    is.close();
                    is = null;
                }
            } catch (IOException ioe) {
            }
        }
        return buffer.toString();
    }

    /**
     * start is clamped into 0 to the length, a negative len counts as 1, and end is capped at the
     * length. For hello, start 3 and len 10 give lo, and start -2 with len -1 gives h. Null input
     * returns an empty string.
     */
    public static String safeSubstring(int start, int len, String orgString) {
        if (orgString == null) {
            return "";
        } else {
            int orgLen = orgString.length();
            if (start < 0) start = 0;
            if (start > orgLen) start = orgLen;
            int end = (start + (len < 0 ? 1 : len));
            return orgString.substring(start, (end <= orgLen ? end : orgLen));
        }
    }

    /**
     * 获取当前日期对应的周
     *
     * @return
     */
    public static int getCurrentWeek() {
        return getWeekOfYear(new Date());
    }

    /**
     * Weeks start on Monday and the result is the calendar week minus one, with week 1 mapped to
     * 52, so week 10 gives 9. Minimal days in the first week follow the default locale used by
     * Calendar.getInstance.
     */
    public static int getWeekOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);
        int week = c.get(Calendar.WEEK_OF_YEAR);
        week = (week - 1) == 0 ? 52 : (week - 1);
        if (week <= 0) {
            week = 1;
        }
        return week;
    }

    /**
     * Formats today as yyyy-MM-dd and splits on dashes to get year, month 1 to 12 and day. Each
     * preset value is overwritten, and a part that fails to parse becomes 0.
     */
    public static int[] getTodayDate() {
        int[] dateInt = new int[]{2017, 1, 1};
        String strDate = formatDate("yyyy-MM-dd");
        String[] date = strDate.split("-");
        for (int i = 0; i < dateInt.length; i++) {
            try {
                dateInt[i] = Integer.parseInt(date[i]);
            } catch (Exception e) {
                dateInt[i] = 0;
            }
        }
        return dateInt;
    }

    /**
     * A new SimpleDateFormat per call keeps that class from being shared between threads; the
     * default locale and time zone apply.
     */
    public static String formatDate(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    public static String getTimestamp() {
        return "" + System.currentTimeMillis();
    }

    public static boolean isMobilePhone(String s) {
        if (isBlank(s))
            return false;
        return phonePattern.matcher(s).matches();
    }

    /**
     * 时间秒数转化为时：分：秒
     *
     * @param second
     * @return
     */
    public static String formatDuration(long second) {
        // Hours appear only from 3600 seconds up; minutes and seconds are always two digits,
        // joined by space-colon-space. 3725 gives 01 : 02 : 05 and 65 gives 01 : 05. Hours are
        // padded but never cut, so 360000 gives 100 : 00 : 00.
        StringBuffer stringBuffer = new StringBuffer();
        if (second >= 3600) {
            long hour = second / 3600;
            stringBuffer.append((hour < 10) ? "0" + hour + " : " : hour + " : ");
        }

        long min = (second % 3600) / 60;
        stringBuffer.append((min < 10) ? "0" + min + " : " : min + " : ");

        long sec = (second % 3600) % 60;
        stringBuffer.append((sec < 10) ? "0" + sec : "" + sec);
        return stringBuffer.toString();
    }

    /**
     * 时间秒数转换为 小时：分：秒
     *
     * @param second
     * @return
     */
    public static String formatClock(long second) {
        // Same layout as formatDuration but with no spaces around the colons: 3725 gives 01:02:05
        // and 59 gives 00:59.
        StringBuffer stringBuffer = new StringBuffer();
        if (second >= 3600) {
            long hour = second / 3600;
            stringBuffer.append((hour < 10) ? "0" + hour + ":" : hour + ":");
        }

        long min = (second % 3600) / 60;
        stringBuffer.append((min < 10) ? "0" + min + ":" : min + ":");

        long sec = (second % 3600) % 60;
        stringBuffer.append((sec < 10) ? "0" + sec : "" + sec);
        return stringBuffer.toString();
    }


    /**
     * Markers of the encoded form: SPLIT_CHAR brackets a byte list and REPLACE_CHAR ends every
     * token. decodeSpecialChars therefore treats any REPLACE_CHAR already in the original text as
     * a separator.
     */
    private static final char SPLIT_CHAR = 'Γ';
    private static final char REPLACE_CHAR = '⅞';

    /**
     * 转换无效字符
     *
     * @param str
     * @return
     */
    public static String encodeSpecialChars(String str) {
        // Text with no invalid character comes back unchanged. Otherwise each valid char becomes a
        // token of itself. An invalid char is taken with the next char and both are UTF-8 encoded,
        // then written as SPLIT_CHAR, the signed byte values joined by comma and space, and
        // SPLIT_CHAR again. Each token is followed by REPLACE_CHAR and the final one is trimmed.
        // For a followed by U+1F600 the result is a⅞Γ-16, -97, -104, -128Γ.
        String newStr = "";
        if (containsInvalidChar(str)) {
            StringBuilder buf = null;
            int len = str.length();
            System.out.println("filter running len = " + len);
            for (int i = 0; i < len; i++) {
                char c = str.charAt(i);
                if (buf == null) {
                    buf = new StringBuilder(str.length());
                }
                if (isInvalidChar(c)) {
                    String utf8 = i + 1 < len ? String.valueOf(c) + String.valueOf(str.charAt(i + 1)) : String.valueOf(c);
                    try {
                        byte[] bs = utf8.getBytes("UTF-8");
                        String bytesStr = Arrays.toString(bs);
                        newStr = SPLIT_CHAR + bytesStr.substring(1, bytesStr.length() - 1) + SPLIT_CHAR;
                        System.out.println("filters running newStr = " + newStr);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Skips the char already folded into the encoded pair.
                    i++;
                } else {
                    newStr = String.valueOf(c);
                }
                buf.append(newStr + REPLACE_CHAR);
            }
            if (buf == null) {
                str = "";
            } else {
                if (buf.length() != len) {
                    System.out.println("filter running buf.toString() = "
                            + buf.toString());
                    str = buf.toString().substring(0, buf.length() - 1);
                }
            }
        }
        return str;
    }

    /**
     * 字符串中是否包含无效字符
     *
     * @param str
     * @return
     */
    private static boolean containsInvalidChar(String str) {
        boolean isInvalidChar = false;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char charStr = str.charAt(i);
            if (isInvalidChar(charStr)) {
                isInvalidChar = true;
                break;
            }
        }
        return isInvalidChar;
    }

    private static boolean isInvalidChar(char charStr) {
        // Valid chars are NUL, tab, line feed, carriage return, 0x20 to 0xD7FF and 0xE000 to
        // 0xFFFD. Since a char is one UTF-16 unit, each half of a surrogate pair such as an emoji
        // counts as invalid, as do the other control chars and 0xFFFE and 0xFFFF.
        return !(charStr == 0x0 ||
                charStr == 0x9 || charStr == 0xa || charStr == 0xd
                || (charStr >= 0x20 && charStr <= 0xD7FF)
                || (charStr >= 0xE000 && charStr <= 0xFFFD) || (charStr >= 0x10000 && charStr <= 0x10ffff));
    }

    /**
     * 反转无效字符
     *
     * @param str
     * @return
     */
    public static String decodeSpecialChars(String str) {
        // Splits on REPLACE_CHAR and keeps plain tokens as they are. A token longer than one char
        // that starts with SPLIT_CHAR loses its first and last chars. Its comma-separated numbers
        // are read with Byte.decode, and the bytes become a String in the platform default
        // charset, so the encodeSpecialChars example returns a plus U+1F600. A marked token that
        // does not hold byte numbers makes Byte.decode throw NumberFormatException, which is not
        // caught.
        StringBuilder buf = new StringBuilder();
        String[] strArrays = str.split(String.valueOf(REPLACE_CHAR));
        for (int i = 0; i < strArrays.length; i++) {
            String newStr = strArrays[i];
            String firstStrLetter = newStr.length() > 0 ? String.valueOf(newStr.charAt(0)) : "";
            if (newStr.length() > 1 && firstStrLetter.equals(String.valueOf(SPLIT_CHAR))) {
                newStr = newStr.substring(1, newStr.length() - 1);
                String[] nstrArray = newStr.split(", ");
                byte[] nBytes = new byte[nstrArray.length];
                for (int j = 0; j < nstrArray.length; j++) {
                    System.out.println("strArrays[i]:" + nstrArray[j]);
                    byte b = Byte.decode(nstrArray[j]);
                    nBytes[j] = b;
                }
                newStr = new String(nBytes);
            }
            buf.append(newStr);
        }
        return buf.toString();
    }

    /**
     * 高亮关键词
     */
    public static SpannableStringBuilder highlightKeyword(String string, String searchKey, int highlightColor) {
        List<Integer> indexList = new ArrayList<Integer>();
        int searchKeyLength = searchKey.length();
        // i is the absolute offset where rest begins, so each match is stored as i plus its index
        // in rest, and the search resumes after the match. For abcab with key ab the offsets are 0
        // and 3, giving spans 0 to 2 and 3 to 5. aaa with key aa gives only 0, since matches do
        // not overlap. An empty key stops at once and highlights nothing.
        int i = 0;
        String rest = string;
        for (; ; ) {
            int index = rest.indexOf(searchKey);
            if (index != -1 && searchKeyLength > 0) {
                int index1 = i + index;
                indexList.add(index1);
                int index2 = index1 + searchKeyLength;
                i = index2;
                rest = string.substring(index2);
            } else {
                break;
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        for (Integer integer : indexList) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), integer, integer + searchKeyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Runs the same search on the builder's text but sets spans on the passed builder, which is
     * modified in place and returned with its existing spans kept.
     */
    public static SpannableStringBuilder highlightKeywordInBuilder(SpannableStringBuilder spannableStringBuilder, String searchKey, int highlightColor) {
        List<Integer> indexList = new ArrayList<Integer>();
        int searchKeyLength = searchKey.length();
        int i = 0;
        String string = spannableStringBuilder.toString();
        for (; ; ) {
            int index = string.indexOf(searchKey);
            if (index != -1 && searchKeyLength > 0) {
                int index1 = i + index;
                indexList.add(index1);
                int index2 = index1 + searchKeyLength;
                i = index2;
                string = spannableStringBuilder.toString().substring(index2);
            } else {
                break;
            }
        }
        for (Integer integer : indexList) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), integer, integer + searchKeyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * isOne true keeps only the first match; false scans all matches and keeps only the last. For
     * abcab with key ab, true highlights 0 to 2 and false highlights 3 to 5.
     */
    public static SpannableStringBuilder highlightKeywordWithMode(String string, String searchKey, int highlightColor, boolean isOne) {
        List<Integer> indexList = new ArrayList<Integer>();
        int searchKeyLength = searchKey.length();
        int i = 0;
        String rest = string;
        for (; ; ) {
            int index = rest.indexOf(searchKey);
            if (index != -1 && searchKeyLength > 0) {
                int index1 = i + index;
                indexList.add(index1);
                int index2 = index1 + searchKeyLength;
                i = index2;
                rest = string.substring(index2);
            } else {
                break;
            }
            if (isOne) {
                break;
            }
        }
        if (!isOne && !indexList.isEmpty()) {
            int size = indexList.size();
            Integer integer = indexList.get(size - 1);
            indexList.clear();
            indexList.add(integer);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        for (Integer integer : indexList) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(highlightColor), integer, integer + searchKeyLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }


    /**
     * 文件转成Base64格式
     *
     * @param filePath
     * @return
     */
    public static String fileToBase64(String filePath) {
        // An empty path or any IOException returns null. The buffer is sized from available() and
        // filled by one read call, and Base64.DEFAULT wraps the output with line breaks every 76
        // characters.
        String encodedFile = null;
        InputStream inputStream = null;
        if (TextUtils.isEmpty(filePath))
            return null;
        try {
            inputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            encodedFile = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return encodedFile;
    }

    /**
     * Base64格式转换为文件
     *
     * @param base64Code
     * @param outPath
     * @return
     */
    public static boolean base64ToFile(String base64Code, String outPath) {
        // Returns true only when writing, flushing and closing all succeed, and an existing file
        // at outPath is overwritten. Malformed Base64 makes Base64.decode throw
        // IllegalArgumentException, which is not caught.
        boolean result = false;
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] < 0) {
                buffer[i] += 256;
            }
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(outPath);
            os.write(buffer);
            os.flush();
            os.close();
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String appendTokenUrl(String url) {
        // The token is the UserSession device id, or the stored token preference when that id is
        // empty. It is placed in a JSON object with ptf ANDROID, which is then encoded with
        // Base64Codec.
        String token = UserSession.getInstance().getDeviceId();
        String wdt = Base64Codec.encode(("{\"ptf\": \"ANDROID\",\"token\": \"" + (TextUtils.isEmpty(token) ?
                PreferenceStore.getString(BaseApplication.getAppContext(), "token") : token) + "\"}").getBytes());
        StringBuilder urlBuilder = new StringBuilder(url);
        // An empty url is returned unchanged. Otherwise wdt becomes a query parameter: path
        // becomes path?wdt=..., path? gets wdt=... directly, and path?a=1 gets &wdt=....
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                if (url.endsWith("?"))
                    urlBuilder.append("wdt=" + wdt);
                else {
                    urlBuilder.append("&wdt=" + wdt);
                }
            } else {
                urlBuilder.append("?wdt=" + wdt);
            }
        }
        return urlBuilder.toString();
    }

    /**
     * 判断是否含有中文
     */
    public static boolean containsChinese(String s) {
        // Compiles the pattern on every call and returns true on the first char between U+4E00 and
        // U+9FA5.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }

    /**
     * 判断是否含有字母
     */
    public static boolean containsLetter(String s) {
        // Only ASCII letters count: x1 gives true, while text holding only digits, Chinese or
        // accented letters gives false.
        boolean isLetter = true;
        for (char i = 65; i <= 90; i++) {
            if (s.contains(String.valueOf(i)))
                return isLetter;
        }

        for (char i = 97; i <= 122; i++) {
            if (s.contains(String.valueOf(i)))
                return isLetter;
        }
        isLetter = false;
        return isLetter;
    }

    public static String formatChatTime(long time) {
        long todayStart = DateUtils.getTodayStart();
        long todayEnd = DateUtils.getTodayEnd();
        StringBuilder builder = new StringBuilder();
        // Times between DateUtils.getTodayStart() and getTodayEnd(), both bounds included, show 今天
        // with hour and minute; any other time shows month, day, hour and minute.
        if (time >= todayStart && time <= todayEnd) {
            //大于当前日期小于截止日期
            builder.append("今天   ");
            builder.append(DateUtils.formatDate(new Date(time), "HH:mm"));
        } else
            builder.append(DateUtils.formatDate(new Date(time), "MM月dd日 HH:mm"));
        return builder.toString();
    }

}
