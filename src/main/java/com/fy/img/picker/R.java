package com.fy.img.picker;

/**
 * Resources of the image picker; they live in the app's merged resources.
 */
public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = com.prointersection.heather.R.string.app_name;

        private string() {}
    }
}
