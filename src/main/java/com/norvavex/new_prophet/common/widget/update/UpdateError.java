package com.norvavex.new_prophet.common.widget.update;

/**
 * Why an update step failed; the message is meant for the user.
 */
public class UpdateError extends Exception {

    public UpdateError(String message, Throwable cause) {
        super(message, cause);
    }
}
