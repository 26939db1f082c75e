package com.fy.baselibrary.utils.media;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.RawRes;

import com.fy.baselibrary.application.ioc.ConfigUtils;

/**
 * Uri helpers.
 */
public class UriUtils {
    /** android.resource:// Uri of a raw resource of the app. */
    public static Uri getResUri(@RawRes int id) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + ConfigUtils.getAppCtx().getPackageName() + "/" + id);
    }
}
