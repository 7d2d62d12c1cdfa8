package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * A battle socket request that carries only its type, e.g. "heartbeat" or "start_game".
 */
public class SocketTypeRequest {
    private String type;

    public SocketTypeRequest(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
