package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * The battle socket's ready request of the guest: status "1" gets ready, "2" takes it back.
 */
public class PKPrepareRequest {
    private String type;
    private String client_id;
    private String status;

    public PKPrepareRequest(String type, String client_id, String status) {
        this.type = type;
        this.client_id = client_id;
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getStatus() {
        return status;
    }
}
