package com.norvavex.new_prophet.function.home.bean;

/**
 * An item of event/banner; no caller reads its fields.
 */
public class BannerBean {
}
