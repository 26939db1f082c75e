/*
 * Holds the data for a QR-code login: an app name, an expiry, a numeric status, the code's URL, a
 * token, a user id and the login platform. String getters return an empty string in place of null.
 * The int fields keep their default of 0 when the source omits them.
 */
package com.peltara.hurricane.a_bean;

public class QrCodeDataBean {
    /**
     * appName : string
     * expireTime : -1
     * qr_code_status : 2
     * token : string
     * userId : 0
     */

    private String appName;
    /**
     * Plain int with no fallback, so an absent value reads as 0, not the -1 shown in the sample
     * above.
     */
    private int expireTime;
    private int qr_code_status;
    /**
     * Not listed in the sample above. Like the other strings, it reads as an empty string when
     * missing.
     */
    private String qr_code_url;
    private String token;
    private int userId;
    private int platform; //登陆端口 (1为Android端, 2为Ios端)

    public String getAppName() {
        if (appName == null) return "";
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getQr_code_status() {
        return qr_code_status;
    }

    public void setQr_code_status(int qr_code_status) {
        this.qr_code_status = qr_code_status;
    }

    public String getQr_code_url() {
        if (qr_code_url == null) return "";
        return qr_code_url;
    }

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }

    public String getToken() {
        if (token == null) return "";
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
