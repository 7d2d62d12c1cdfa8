/*
 * Read-only holder of a province's id, name and sub, its SubAreaEntity cities; getSub returns null
 * while sub is unset.
 */
package com.norvavex.new_prophet.common.widget.dialogpick.entity;

import java.util.List;

/**
 * A province of user/areas with its cities.
 */
public class AreaEntity implements IRegisterEntity {
    private int id;
    private String name;
    private List<SubAreaEntity> sub;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubAreaEntity> getSub() {
        return sub;
    }
}
