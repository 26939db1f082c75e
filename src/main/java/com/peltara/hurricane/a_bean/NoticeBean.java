/*
 * Holds one page of notices: the total count, the total page count, the current page number, and
 * the notices on this page. Each PageDatasDTO notice has text fields, an active window given as
 * start and end strings, display counters, and two timing fields whose starting values are set
 * where they are declared. String getters return an empty string instead of null. The list getter
 * returns a new, unstored empty list, so callers need no null checks. Notices are equal when their
 * int ids match, whatever their other fields hold.
 */
package com.peltara.hurricane.a_bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 公告
 */
public class NoticeBean {

    /**
     * total_count : 2
     * total_pages : 1
     * current_page : 1
     */

    private int total_count;
    private int total_pages;
    private int current_page;
    /**
     * Notices on the current page only. total_count and total_pages describe the whole result and
     * are never checked against this list's size.
     */
    private List<PageDatasDTO> page_datas;


    public List<PageDatasDTO> getPage_datas() {
        if (page_datas == null) {
            return new ArrayList<>();
        }
        return page_datas;
    }

    public void setPage_datas(List<PageDatasDTO> page_datas) {
        this.page_datas = page_datas;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    /**
     * Implements Serializable, so a serialized notice carries its display-tracking fields
     * next_push_seconds and lastShowTime along with its content.
     */
    public static class PageDatasDTO implements Serializable {
        /**
         * body :
         * active_start : 2023-12-01 00:00:00
         * frequency : 0
         * extension_content :
         * address :
         * created_at : 2023-11-27 14:52:14
         * active_end : 2024-12-31 23:59:59
         * title : 版本维护公告
         * times : 0
         * link_url :
         * id : 28
         * template :
         */

        private String body;
        /**
         * The start and end of the active window are raw strings in the form shown in the sample
         * above. Nothing here parses or compares them, and a missing value reads as an empty
         * string, which callers must handle before parsing.
         */
        private String active_start;
        private String active_end;
        /**
         * Plain int with no fallback, so a notice without this value reports 0.
         */
        private int close_seconds;
        private int frequency;
        private String extension_content;
        private String address;
        private String created_at;
        /**
         * Starts at -1 under either constructor, so a notice whose value was never set can be told
         * apart from one that has reached zero.
         */
        private int next_push_seconds = -1;            //距离下次推送剩余时长
        /**
         * Starts at 0 and changes only through its setter, since nothing else in this class
         * updates it.
         */
        private int lastShowTime = 0;        //上次展示的时间
        private String title;
        private int times;
        private String link_url;
        private int id;
        private String template;

        public String getTitle() {
            if (title == null) return "";
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            if (body == null) return "";
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public String getTemplate() {
            if (template == null) return "";
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        /**
         * Sets only template, and every other field keeps its default. So id is 0, and equals
         * matches this notice to any other notice whose id is also 0.
         */
        public PageDatasDTO(String template) {
            this.template = template;
        }

        public PageDatasDTO() {
        }

        public String getExtension_content() {
            if (extension_content == null) return "";
            return extension_content;
        }

        public void setExtension_content(String extension_content) {
            this.extension_content = extension_content;
        }

        public String getAddress() {
            if (address == null) return "";
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLink_url() {
            if (link_url == null) return "";
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getCreated_at() {
            if (created_at == null) return "";
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }


        public int getNext_push_seconds() {
            return next_push_seconds;
        }

        public void setNext_push_seconds(int next_push_seconds) {
            // 距离下次推送剩余时长
            this.next_push_seconds = next_push_seconds;
        }

        public String getActive_start() {
            if (this.active_start == null) return "";
            return active_start;
        }

        public void setActive_start(String active_start) {
            this.active_start = active_start;
        }

        public String getActive_end() {
            if (this.active_end == null) return "";
            return active_end;
        }

        public void setActive_end(String active_end) {
            this.active_end = active_end;
        }

        public int getClose_seconds() {
            return this.close_seconds;
        }

        public void setClose_seconds(int close_seconds) {
            this.close_seconds = close_seconds;
        }

        public int getLastShowTime() {
            return lastShowTime;
        }

        public void setLastShowTime(int lastShowTime) {
            this.lastShowTime = lastShowTime;
        }

        /**
         * Matches on id only. Two notices with id 28 but different titles or active windows are
         * equal, so a HashSet keeps just one of them.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            PageDatasDTO that = (PageDatasDTO) obj;
            return id == that.id;
        }

        /**
         * Hashes id alone so that it agrees with equals.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id);
        }
    }
}
