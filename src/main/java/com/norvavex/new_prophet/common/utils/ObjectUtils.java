/*
 * Emptiness checks for strings, arrays, collections and maps that accept null, plus null guards
 * and string defaults built on them.
 */
package com.norvavex.new_prophet.common.utils;

import java.util.Collection;
import java.util.Map;

public class ObjectUtils {
    public static boolean isEmpty(CharSequence str) {
        return isNull(str) || str.length() == 0;
    }
    
    public static boolean isEmpty(final Object[] array) {
        return isNull(array) || array.length == 0;
    }
    
    public static boolean isEmpty(Collection<?> coll) {
        return isNull(coll) || coll.isEmpty();
    }
    
    public static boolean isEmpty(Map<?,?> map) {
        return isNull(map) || map.isEmpty();
    }
    
    public static boolean isNull(Object o) {
        return o == null;
    }
    
    /**
     * Returns its argument, so a call can wrap an expression. Null throws NullPointerException,
     * with the given message in the second overload.
     */
    public static <T> T requireNonNull(T o) {
        if(o==null) {
            throw new NullPointerException();
        }
        return o;
    }
    
    public static <T> T requireNonNull(T o, String message) {
        if(o==null) {
            throw new NullPointerException(message);
        }
        return o;
    }
    
    /**
     * Both null and "" map to "", and defaultIfEmpty replaces either with defaultValue. A string
     * of spaces has a length above zero, so it passes through unchanged.
     */
    public static String nullToEmpty(String str) {
    	return isEmpty(str) ? "" : str;
    }
    
    public static String defaultIfEmpty(String str, String defaultValue) {
    	return isEmpty(str) ? defaultValue : str;
    }
}
