package com.norvavex.new_prophet.function.hundredpa.bean;

/**
 * The battle socket's bind_user request: binds the client id that the server sent in init to the
 * user's token.
 */
public class ServerBindRequest {
    private String type;
    private String client_id;
    private String token;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
