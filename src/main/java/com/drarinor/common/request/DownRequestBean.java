/*
 * Carries one download request, a URL plus the folder name to unpack into, and is Parcelable so a
 * list of them can travel in an Intent's extras. The main constructor turns a relative URL into an
 * absolute one, while the Parcel path restores the stored URL unchanged.
 */
package com.drarinor.common.request;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.utils.cache.SpfAgent;

import java.util.Objects;

public class DownRequestBean implements Parcelable {
    private String url;
    private String unZipFolder;

    /**
     * A URL without an http or https scheme is joined with a slash to the saved BASE_URL, or to
     * ConfigUtils.getBaseUrl when none is saved. For example, base B and url res/a.zip give
     * B/res/a.zip. url must not be null, since startsWith is called on it.
     */
    public DownRequestBean(String url, String unZipFolder) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String preBaseUrl = SpfAgent.init().getString("BASE_URL");
            this.url = (!TextUtils.isEmpty(preBaseUrl) ? preBaseUrl : ConfigUtils.getBaseUrl()) + "/" + url;
        } else {
            this.url = url;
        }
        this.unZipFolder = unZipFolder;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps url and unZipFolder.
     */
    public DownRequestBean(Parcel in) {
        url = in.readString();
        unZipFolder = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(unZipFolder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DownRequestBean> CREATOR = new Parcelable.Creator<DownRequestBean>() {
        @Override
        public DownRequestBean createFromParcel(Parcel in) {
            return new DownRequestBean(in);
        }

        @Override
        public DownRequestBean[] newArray(int size) {
            return new DownRequestBean[size];
        }
    };

    /**
     * Null fields read as empty strings, so callers can build paths and compare values without
     * null checks.
     */
    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUnZipFolder() {
        return unZipFolder == null ? "" : unZipFolder;
    }

    public void setUnZipFolder(String unZipFolder) {
        this.unZipFolder = unZipFolder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DownRequestBean that = (DownRequestBean) o;
        return Objects.equals(url, that.url) && Objects.equals(unZipFolder, that.unZipFolder);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, unZipFolder);
    }
}
