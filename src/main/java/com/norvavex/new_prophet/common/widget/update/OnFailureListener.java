/*
 * Single callback that receives the UpdateError describing a failure.
 */
package com.norvavex.new_prophet.common.widget.update;

public interface OnFailureListener {

    void onFailure(UpdateError error);
}
