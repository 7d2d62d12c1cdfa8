/*
 * Checked exception carrying a server error message; ResponseSubscriber.onError reports it as a
 * server error.
 */
package com.norvavex.new_prophet.common.rx;

public class ServerException extends Exception{
    public ServerException(String message) {
        super(message);
    }
}
