/*
 * Carries one page of the event list: the events, each a num and a title, plus the paging
 * counters. Fields have only getters, so they are filled by reflection, and a page without a list
 * leaves getList returning null.
 */
package com.norvavex.new_prophet.function.home.bean;

import java.util.List;

/**
 * A page of event/list.
 */
public class BannerDataBean {
    private List<ListBean> list;
    private PaginationBean pagination;

    public List<ListBean> getList() {
        return list;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    /**
     * BannerPagerAdapter reads title for a card's text and passes num to DetailActivity when the
     * card is tapped.
     */
    public static class ListBean {
        private String num;
        private String title;

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Each counter is an int, so it reads 0 when its key is absent.
     */
    public static class PaginationBean {
        private int currentPage;
        private int pageCount;
        private int perCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPerCount() {
            return perCount;
        }
    }
}
