/*
 * Splits a page into rows of ListBean and one PaginationBean, each read through getters. Row
 * fields are strings, while the two pagination numbers are ints, so paging can compare them
 * without parsing.
 */
package com.norvavex.new_prophet.function.order.bean;

import java.util.List;

/**
 * A page of event/orderList.
 */
public class NewOrdersBean {
    private List<ListBean> list;
    private PaginationBean pagination;

    public List<ListBean> getList() {
        return list;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class ListBean {
        private String num;
        private String title;
        private String name;
        private String aTime;
        private String status;
        private String statusMsg;

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getATime() {
            return aTime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusMsg() {
            return statusMsg;
        }
    }

    /**
     * Whether more pages remain follows from currentPage < pageCount, e.g. page 2 of 3 leaves one
     * more; both are 0 when never set.
     */
    public static class PaginationBean {
        private int currentPage;
        private int pageCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }
    }
}
