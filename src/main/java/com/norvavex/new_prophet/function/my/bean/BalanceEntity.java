/*
 * Holds the cash summary strings and a list of ListBean rows, read through getters only. Both
 * classes are Serializable, which an Intent extra needs; a row type that was not would make
 * putting the entity in an Intent fail.
 */
package com.norvavex.new_prophet.function.my.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of user/cashDetail. It goes to ExtractCashActivity as an Intent extra.
 */
public class BalanceEntity implements Serializable {
    private String cash;
    private String total;
    private String minCash;
    private List<ListBean> list;

    public String getCash() {
        return cash;
    }

    public String getTotal() {
        return total;
    }

    public String getMinCash() {
        return minCash;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static, so a row can be created and serialized without an enclosing BalanceEntity.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String time;
        private String cash;
        private String status;
        private String reason;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getCash() {
            return cash;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
