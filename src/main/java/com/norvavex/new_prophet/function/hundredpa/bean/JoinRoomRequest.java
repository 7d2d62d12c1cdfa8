/*
 * Built in code and sent: type, client_id and the room number are set through setters. Any field
 * left unset stays null.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * The battle socket's join_room request: joins the room with the given number.
 */
public class JoinRoomRequest {
    private String type;
    private String client_id;
    /**
     * The room number is text, so leading zeros are kept as typed.
     */
    private String number;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
