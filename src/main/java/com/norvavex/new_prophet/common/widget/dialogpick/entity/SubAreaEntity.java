/*
 * Read-only holder of a city's id and name, with no list of its own.
 */
package com.norvavex.new_prophet.common.widget.dialogpick.entity;

/**
 * A city of an AreaEntity.
 */
public class SubAreaEntity implements IRegisterEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
