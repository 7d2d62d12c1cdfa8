/*
 * Holds five String values, cargoUser, cargoTel, cargoGov, cargoAddr and cargoNote, each with a
 * plain getter and setter, and implements Serializable so an instance can be written whole by Java
 * serialization.
 */
package com.norvavex.new_prophet.function.my.bean;

import java.io.Serializable;

public class CargoAddrEntity implements Serializable {
    /**
     * Every field starts as null until its setter is called, and the setters accept null as well.
     */
    private String cargoUser;
    private String cargoTel;
    private String cargoGov;
    private String cargoAddr;
    private String cargoNote;

    public String getCargoUser() {
        return cargoUser;
    }

    public void setCargoUser(String cargoUser) {
        this.cargoUser = cargoUser;
    }

    public String getCargoTel() {
        return cargoTel;
    }

    public void setCargoTel(String cargoTel) {
        this.cargoTel = cargoTel;
    }

    public String getCargoGov() {
        return cargoGov;
    }

    public void setCargoGov(String cargoGov) {
        this.cargoGov = cargoGov;
    }

    public String getCargoAddr() {
        return cargoAddr;
    }

    public void setCargoAddr(String cargoAddr) {
        this.cargoAddr = cargoAddr;
    }

    public String getCargoNote() {
        return cargoNote;
    }

    public void setCargoNote(String cargoNote) {
        this.cargoNote = cargoNote;
    }
}
