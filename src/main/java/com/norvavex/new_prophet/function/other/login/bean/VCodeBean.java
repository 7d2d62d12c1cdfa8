/*
 * Holds one captcha response: a flag, the captk value and the captcha image as Base64 text, which
 * CaptchaDialog decodes into a bitmap while handing captk back with the typed code.
 */
package com.norvavex.new_prophet.function.other.login.bean;

public class VCodeBean {
    private boolean capswt;
    private String captk;
    private String captcha;//base64编码

    public boolean isCapswt() {
        return capswt;
    }

    public void setCapswt(boolean capswt) {
        this.capswt = capswt;
    }

    public String getCaptk() {
        return captk;
    }

    public void setCaptk(String captk) {
        this.captk = captk;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
