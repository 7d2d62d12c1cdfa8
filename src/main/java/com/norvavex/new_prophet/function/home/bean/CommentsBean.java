/*
 * Holds one page of comments on an event, plus its paging state. It follows the same read-only
 * pattern as the other beans: getters only, filled by reflection, and null for any missing key.
 */
package com.norvavex.new_prophet.function.home.bean;

import java.util.List;

/**
 * A page of event/commentList.
 */
public class CommentsBean {
    private List<ListBean> list;
    private PaginationBean pagination;

    public List<ListBean> getList() {
        return list;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public static class ListBean {
        private String nickname;
        private String smimg;
        private String gender;
        /**
         * Every field is text, gender included, so callers compare these values as strings.
         */
        private String content;
        private String aTime;

        public String getNickname() {
            return nickname;
        }

        public String getSmimg() {
            return smimg;
        }

        public String getGender() {
            return gender;
        }

        public String getContent() {
            return content;
        }

        public String getATime() {
            return aTime;
        }
    }

    /**
     * Unlike BannerDataBean's pagination, this one has no perCount. Both counters are 0 when
     * absent, so a test such as currentPage < pageCount is then false.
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
