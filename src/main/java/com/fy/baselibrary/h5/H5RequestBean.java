/*
 * Carries a request described by a web page: URL, HTTP method, headers, parameters, base64 strings
 * and the JS method name. String fields start as "". The collection getters never return null, and
 * setters swap a null or empty map for a fresh empty one.
 */
package com.fy.baselibrary.h5;

import android.util.ArrayMap;

import java.util.ArrayList;

public class H5RequestBean {
    private String url = "";
    private String requestMethod = "";
    private ArrayMap<String, Object> header;
    private ArrayMap<String, Object> params;
    private ArrayList<String> base64;
    private String jsMethod = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * An empty map passed in is also replaced, so the caller's empty instance is not kept.
     */
    public void setHeader(ArrayMap<String, Object> header) {
        if (header != null && !header.isEmpty()) {
            this.header = header;
        } else {
            this.header = new ArrayMap<>();
        }
    }

    public ArrayMap<String, Object> getHeader() {
        // The fallback map is not stored. Entries added to it never reach this bean.
        return header == null ? new ArrayMap<>() : header;
    }

    public ArrayMap<String, Object> getParams() {
        return params == null ? new ArrayMap<>() : params;
    }

    public void setParams(ArrayMap<String, Object> params) {
        if (params != null && !params.isEmpty()) {
            this.params = params;
        } else {
            this.params = new ArrayMap<>();
        }
    }

    public ArrayList<String> getBase64() {
        return base64 == null ? new ArrayList<>() : base64;
    }

    /**
     * Unlike header and params, an empty list passed in is kept. Only null is replaced.
     */
    public void setBase64(ArrayList<String> base64) {
        this.base64 = base64 == null ? new ArrayList<>() : base64;
    }

    public String getJsMethod() {
        return jsMethod;
    }

    public void setJsMethod(String jsMethod) {
        this.jsMethod = jsMethod;
    }
}
