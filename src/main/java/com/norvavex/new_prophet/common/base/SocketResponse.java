package com.norvavex.new_prophet.common.base;

/**
 * One frame from the battle socket, parsed by NVWebSocketClient: code ("0000" is success), type
 * (the message kind, e.g. "init"), msg, and data as JSON text that the receiver parses again.
 */
public class SocketResponse {
    private String code;
    private String type;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
