/*
 * Four read-only string fields; any the response lacks stays null, so a screen filling an address
 * form must handle null values.
 */
package com.norvavex.new_prophet.function.welfare.bean;

/**
 * Payload of welfare/address: the last delivery address.
 */
public class WelfareAddressEntity {
    private String name;
    private String mobile;
    private String area;
    private String address;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }
}
