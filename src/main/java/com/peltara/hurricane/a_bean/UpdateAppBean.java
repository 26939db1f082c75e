/*
 * Holds an app-update response as two nested objects that Gson fills from the JSON keys named in
 * @SerializedName, and turns the settings part into one download address. Each String getter in
 * SettingsDTO replaces null with an empty string, so getDownUrl can call startsWith and isEmpty
 * without null checks. getDownUrl prefers jUMP_URL; otherwise it builds an absolute address from
 * uPDATE_URL and a base URL read from SpfAgent or, failing that, from ConfigUtils.
 */
package com.peltara.hurricane.a_bean;

import android.text.TextUtils;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.utils.cache.SpfAgent;
import com.google.gson.annotations.SerializedName;

public class UpdateAppBean {

    private SettingsDTO settings;
    private VersionInfosDTO versionInfos;

    public SettingsDTO getSettings() {
        return settings;
    }

    public void setSettings(SettingsDTO settings) {
        this.settings = settings;
    }

    public VersionInfosDTO getVersionInfos() {
        return versionInfos;
    }

    public void setVersionInfos(VersionInfosDTO versionInfos) {
        this.versionInfos = versionInfos;
    }

    public static class SettingsDTO {

        @SerializedName("VERSION")
        private String aNDROID_VERSION;
        @SerializedName("UPDATE_CONTENT")
        private String uPDATE_CONTENT;

        @SerializedName("UPDATE_TITLE")
        private String updateTitle;

        private int UPDATE_STATE;

        @SerializedName("JUMP_URL")
        private String jUMP_URL;

        @SerializedName("UPDATE_URL")
        private String uPDATE_URL;

        /**
         * Read as an int from IS_UPDATE; when the key is absent the field keeps its default of 0.
         */
        @SerializedName("IS_UPDATE")
        private int iS_UPDATE;

        public String getuPDATE_URL() {
            return uPDATE_URL == null ? "" : uPDATE_URL;
        }

        public void setuPDATE_URL(String uPDATE_URL) {
            this.uPDATE_URL = uPDATE_URL;
        }

        public int getiS_UPDATE() {
            return iS_UPDATE;
        }

        public void setiS_UPDATE(int iS_UPDATE) {
            this.iS_UPDATE = iS_UPDATE;
        }

        public int getUPDATE_STATE() {
            return UPDATE_STATE;
        }

        public String getUpdateTitle() {
            return updateTitle == null ? "" : updateTitle;
        }

        public void setUpdateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
        }

        public void setUPDATE_STATE(int UPDATE_STATE) {
            this.UPDATE_STATE = UPDATE_STATE;
        }


        public String getuPDATE_CONTENT() {
            return uPDATE_CONTENT == null ? "" : uPDATE_CONTENT;
        }

        public void setuPDATE_CONTENT(String uPDATE_CONTENT) {
            this.uPDATE_CONTENT = uPDATE_CONTENT;
        }

        public String getaNDROID_VERSION() {
            return aNDROID_VERSION == null ? "" : aNDROID_VERSION;
        }

        public void setaNDROID_VERSION(String aNDROID_VERSION) {
            this.aNDROID_VERSION = aNDROID_VERSION;
        }

        public String getjUMP_URL() {
            return jUMP_URL == null ? "" : jUMP_URL;
        }

        public void setjUMP_URL(String jUMP_URL) {
            this.jUMP_URL = jUMP_URL;
        }

        /**
         * Worked case: jUMP_URL is empty, uPDATE_URL is "apk/app.apk" and the stored BASE_URL is
         * "X", which gives "X/apk/app.apk". An absolute uPDATE_URL comes back unchanged, and a
         * non-empty jUMP_URL is returned as is, with no scheme check.
         */
        public String getDownUrl() {
            String downUrl = "";
            if (!TextUtils.isEmpty(getjUMP_URL())) {
                downUrl = getjUMP_URL();
            } else {
                // When both addresses are empty, downUrl is "" here; it fails the scheme test and
                // comes out as the base URL followed by a lone "/".
                downUrl = getuPDATE_URL();
                // relative paths are resolved against the stored or configured base URL
                if (!downUrl.startsWith("http://") && !downUrl.startsWith("https://")) {
                    // The stored value takes priority; TextUtils.isEmpty treats a null and an
                    // empty result alike as absent, so the configured base is the fallback.
                    String baseUrl = SpfAgent.init().getString("BASE_URL");
                    if (TextUtils.isEmpty(baseUrl)) {
                        baseUrl = ConfigUtils.getBaseUrl();
                    }
                    downUrl = baseUrl + "/" + downUrl;
                }
            }
            return downUrl;
        }
    }

    /**
     * Has no fields, so whatever JSON arrives under versionInfos is dropped; the object is
     * non-null only when that key holds a JSON object.
     */
    public static class VersionInfosDTO {

    }
}
