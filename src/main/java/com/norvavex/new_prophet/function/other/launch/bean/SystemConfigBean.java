/*
 * Holds the system configuration in nested beans for domains, sharing, wifi sharing, payment and
 * VIP settings. Every top-level field starts as a bean of empty strings or zeros with an empty
 * rule list, so its getter returns a non-null bean unless something sets the field to null. Gson
 * SerializedName annotations map the JSON keys domain and switch onto domainX and switchX. Each
 * nested class keeps a no-argument constructor alongside the all-field one.
 */
package com.norvavex.new_prophet.function.other.launch.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemConfigBean implements Serializable {

    /**
     * SystemConfigBean has an implicit no-argument constructor, so Gson runs these initializers
     * and a key missing from the JSON leaves the empty default in place.
     */
    private DomainBean domain = new DomainBean("", "", "", "");

    private ShareBean share = new ShareBean("", "", "");

    /**
     * wifi reuses ShareBean, so it carries the same status, domain and yybUrl fields as share.
     */
    private ShareBean wifi = new ShareBean("", "", "");

    private PaymentBean payment = new PaymentBean("");

    /**
     * An empty ArrayList default keeps getRules non-null for a fresh instance.
     */
    private VipBean vip = new VipBean(0,0,0,new ArrayList<>());

    public DomainBean getDomain() {
        return domain;
    }

    public void setDomain(DomainBean domain) {
        this.domain = domain;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public ShareBean getWifi() {
        return wifi;
    }

    public void setWifi(ShareBean wifi) {
        this.wifi = wifi;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public void setPayment(PaymentBean payment) {
        this.payment = payment;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public static class DomainBean {
        /**
         * The no-argument constructor leaves all four strings null, unlike the field default in
         * the outer class.
         */
        public DomainBean() {

        }

        private String res;
        private String h5;
        private String payCallback;
        private String timerCallback;

        public DomainBean(String res, String h5, String payCallback, String timerCallback) {
            this.res = res;
            this.h5 = h5;
            this.payCallback = payCallback;
            this.timerCallback = timerCallback;
        }

        public String getRes() {
            return res;
        }

        public void setRes(String res) {
            this.res = res;
        }

        public String getH5() {
            // A null or empty h5 is replaced by a fixed fallback address, and that fallback is
            // written back into the field, so later reads and serialization see it too.
            if (TextUtils.isEmpty(h5)) {
                h5 = "http://h5.example";
            }
            return h5;
        }

        public void setH5(String h5) {
            this.h5 = h5;
        }

        public String getPayCallback() {
            return payCallback;
        }

        public void setPayCallback(String payCallback) {
            this.payCallback = payCallback;
        }

        public String getTimerCallback() {
            return timerCallback;
        }

        public void setTimerCallback(String timerCallback) {
            this.timerCallback = timerCallback;
        }

    }

    public static class ShareBean {
        public ShareBean() {
        }

        private String status;
        /**
         * Reads and writes the JSON key domain, not domainX.
         */
        @SerializedName(value = "domain")
        private String domainX;
        private String yybUrl;

        public ShareBean(String status, String domainX, String yybUrl) {
            this.status = status;
            this.domainX = domainX;
            this.yybUrl = yybUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDomainX() {
            return domainX;
        }

        public void setDomainX(String domainX) {
            this.domainX = domainX;
        }

        public String getYybUrl() {
            return yybUrl;
        }

        public void setYybUrl(String yybUrl) {
            this.yybUrl = yybUrl;
        }

    }

    public static class PaymentBean {
        public PaymentBean() {
        }

        /**
         * switch is a Java keyword, so the JSON key is mapped onto switchX.
         */
        @SerializedName(value = "switch")
        private String switchX;

        public PaymentBean(String switchX) {
            this.switchX = switchX;
        }

        public String getSwitchX() {
            return switchX;
        }

        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }
    }

    /**
     * Unlike the other nested beans, VipBean holds ints and a list, so its no-argument constructor
     * leaves them at 0 and null.
     */
    public static class VipBean {
        private int dailyCost;
        private int rmbToPoints;
        private int maxMtpl;
        private List<String> rules;


        public VipBean(int dailyCost, int rmbToPoints, int maxMtpl, List<String> rules) {
            this.dailyCost = dailyCost;
            this.rmbToPoints = rmbToPoints;
            this.maxMtpl = maxMtpl;
            this.rules = rules;
        }

        /**
         * Gson can use this constructor; rules then stays null if the JSON has no rules key.
         */
        public VipBean() {

        }

        public int getDailyCost() {
            return dailyCost;
        }

        public void setDailyCost(int dailyCost) {
            this.dailyCost = dailyCost;
        }

        public int getRmbToPoints() {
            return rmbToPoints;
        }

        public void setRmbToPoints(int rmbToPoints) {
            this.rmbToPoints = rmbToPoints;
        }

        public int getMaxMtpl() {
            return maxMtpl;
        }

        public void setMaxMtpl(int maxMtpl) {
            this.maxMtpl = maxMtpl;
        }

        public List<String> getRules() {
            return rules;
        }

        public void setRules(List<String> rules) {
            this.rules = rules;
        }
    }
}
