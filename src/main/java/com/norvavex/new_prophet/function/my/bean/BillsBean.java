package com.norvavex.new_prophet.function.my.bean;

/**
 * Payload of bill/list; no caller reads its fields.
 */
public class BillsBean {
}
