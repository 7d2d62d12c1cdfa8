/*
 * Serializable contract for entities exposing an int id and a String name.
 */
package com.norvavex.new_prophet.common.widget.dialogpick.entity;

import java.io.Serializable;

public interface IRegisterEntity extends Serializable {
    int getId();
    String getName();
}
