/*
 * Read-only holder for one page: total as a string and a list of rows of title, time and qty.
 * Neither class is Serializable, unlike BalanceEntity, so neither can be put in an Intent as it
 * stands.
 */
package com.norvavex.new_prophet.function.my.bean;

import java.util.List;

/**
 * A page of user/mbeanDetail.
 */
public class MdDetail {
    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String time;
        private String qty;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getQty() {
            return qty;
        }
    }
}
