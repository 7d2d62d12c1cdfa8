package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * The battle socket's room_info request: asks for the state of the user's room.
 */
public class GetRoomRequest {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
