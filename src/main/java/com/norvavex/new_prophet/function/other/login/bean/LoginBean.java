/*
 * Serializable holder of three login strings, a scenario marker, an invite description and a
 * token, each read and written only through its plain getter and setter with no checks.
 */
package com.norvavex.new_prophet.function.other.login.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String scenario;//场景标识
    private String inviteDesc;//邀请描述
    private String token;

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public String getInviteDesc() {
        return inviteDesc;
    }

    public void setInviteDesc(String inviteDesc) {
        this.inviteDesc = inviteDesc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
