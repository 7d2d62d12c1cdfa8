/*
 * Both fields are set once in the constructor and have no setters, so a request cannot change
 * after it is built.
 */
package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * The battle socket's leave_room request.
 */
public class LeaveRoomRequest {
    private String type;
    private String client_id;

    public LeaveRoomRequest(String type, String client_id) {
        this.type = type;
        this.client_id = client_id;
    }

    public String getType() {
        return type;
    }

    public String getClient_id() {
        return client_id;
    }
}
