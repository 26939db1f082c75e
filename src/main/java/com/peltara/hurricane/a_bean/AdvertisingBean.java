/*
 * Holds a header advertisement payload: an update timestamp, a list of ad entries, and a flag
 * recording whether the data came from a cache file. Each PageDatasDTO entry carries an id, a
 * numeric display type, image and link URLs, two flags, and show and close durations kept as
 * strings. No list or string getter returns null: a missing list becomes a new empty ArrayList and
 * a missing string becomes a default value.
 */
package com.peltara.hurricane.a_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头图广告
 */
public class AdvertisingBean {

    /**
     * id : 9
     * link_url :
     * adv_flag : 2
     * customlize_flag :
     * show_seconds : 3
     * close_seconds: 3
     */

    /**
     * update_at 广告最新更新时间
     */
    private long update_at;
    /**
     * Ad entries in the order the source supplies them. The field may stay null until set, and the
     * getter hides that.
     */
    private List<PageDatasDTO> page_datas;
    /**
     * Stays false until setIsCacheFile is called, because nothing else in this class writes it.
     */
    private boolean isCacheFile;

    /**
     * Returns the stored list itself when one is present, so changes made through it change this
     * bean. When the field is null it returns a fresh empty list that is not kept, so entries
     * added to that list are lost unless passed to setPage_datas.
     */
    public List<PageDatasDTO> getPage_datas() {
        if (page_datas == null) {
            return new ArrayList<>();
        }
        return page_datas;
    }

    public boolean getIsCacheFile() {
        return isCacheFile;
    }

    public void setIsCacheFile(boolean isCacheFile) {
        this.isCacheFile = isCacheFile;
    }

    public void setPage_datas(List<PageDatasDTO> page_datas) {
        this.page_datas = page_datas;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    public static class PageDatasDTO {

        private int id;
        private int type;// 1:SDK横幅 2图片横幅 3:H5富媒体（前面都是原生头图展示）
        private String img_url;
        private String link_url;
        private String adv_flag;
        private String customlize_flag;
        private String show_seconds;
        private String close_seconds;

        public PageDatasDTO() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg_url() {
            if (img_url == null) return "";
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLink_url() {
            if (link_url == null) return "";
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public String getAdv_flag() {
            if (adv_flag == null) return "";
            return adv_flag;
        }

        public void setAdv_flag(String adv_flag) {
            this.adv_flag = adv_flag;
        }

        public String getCustomlize_flag() {
            if (customlize_flag == null) return "";
            return customlize_flag;
        }

        public void setCustomlize_flag(String customlize_flag) {
            this.customlize_flag = customlize_flag;
        }

        public String getShow_seconds() {
            // A missing value falls back to "3" rather than an empty string, so callers always get
            // a number to parse. close_seconds has no such fallback: it returns an empty string,
            // which does not parse as a number.
            if (show_seconds == null) return "3";
            return show_seconds;
        }

        public void setShow_seconds(String show_seconds) {
            this.show_seconds = show_seconds;
        }

        public String getClose_seconds() {
            if (close_seconds == null) return "";
            return close_seconds;
        }

        public void setClose_seconds(String close_seconds) {
            this.close_seconds = close_seconds;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
