package com.norvavex.new_prophet.function.home.bean;

/**
 * Payload of header/index; no caller reads its fields.
 */
public class ShareEventBean {
}
