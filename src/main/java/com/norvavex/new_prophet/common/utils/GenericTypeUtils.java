package com.norvavex.new_prophet.common.utils;

import java.lang.reflect.ParameterizedType;

/**
 * Builds the presenter and model of the MVP bases: the index-th type argument that a screen gives
 * its base class, created with its no-argument constructor. Null when the screen names none.
 */
public class GenericTypeUtils {

    @SuppressWarnings("unchecked")
    public static <T> T getTypeInstance(Object o, int index) {
        try {
            ParameterizedType type = (ParameterizedType) o.getClass().getGenericSuperclass();
            return ((Class<T>) type.getActualTypeArguments()[index]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object getTypeArgument(Object o, int index) {
        return getTypeInstance(o, index);
    }
}
