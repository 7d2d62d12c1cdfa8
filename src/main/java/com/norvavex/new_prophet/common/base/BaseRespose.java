package com.norvavex.new_prophet.common.base;

import java.io.Serializable;

/**
 * The envelope of every server answer: code ("0000" is success), msg, and the answer's data.
 */
public class BaseRespose<T> implements Serializable {
    public String code;
    public String msg;
    public T data;
}
