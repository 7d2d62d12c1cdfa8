package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * The battle socket's create_room request: opens a room for the bound client.
 */
public class CreateRoomRequest {
    private String type;
    private String client_id;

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
}
