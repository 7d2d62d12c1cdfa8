/*
 * Runnable that carries one payload to NVWebSocketClient.writeJson, so sendWhenBound can queue
 * serialization and sending on the client's executor instead of the calling thread.
 */
package com.norvavex.new_prophet.common.service;

final class SendJsonTask implements Runnable {
    private final NVWebSocketClient client;
    private final Object payload;

    private SendJsonTask(NVWebSocketClient client, Object payload) {
        this.client = client;
        this.payload = payload;
    }

    /**
     * The factory returns a plain Runnable, which is all the executor needs.
     */
    public static Runnable create(NVWebSocketClient client, Object payload) {
        return new SendJsonTask(client, payload);
    }

    @Override
    public void run() {
        client.writeJson(payload);
    }
}
