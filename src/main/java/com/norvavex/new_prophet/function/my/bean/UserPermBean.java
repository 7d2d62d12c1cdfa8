/*
 * Holds maxMupl, empv, rank and a perms list with getters and setters, and implements neither
 * Parcelable nor Serializable.
 */
package com.norvavex.new_prophet.function.my.bean;

import java.util.List;

public class UserPermBean {
    private int maxMupl;
    private int empv;
    private int rank;
    private List<String> perms;


    public UserPermBean(int maxMupl, int empv, int rank, List<String> perms) {
        this.maxMupl = maxMupl;
        this.empv = empv;
        this.rank = rank;
        // The list is stored by reference, as it is in setPerms, so later changes the caller makes
        // to that list show through getPerms; with the empty constructor, perms stays null.
        this.perms = perms;
    }

    public UserPermBean() {
    }

    public int getMaxMupl() {
        return maxMupl;
    }

    public void setMaxMupl(int maxMupl) {
        this.maxMupl = maxMupl;
    }

    public int getEmpv() {
        return empv;
    }

    public void setEmpv(int empv) {
        this.empv = empv;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<String> getPerms() {
        return perms;
    }

    public void setPerms(List<String> perms) {
        this.perms = perms;
    }
}
