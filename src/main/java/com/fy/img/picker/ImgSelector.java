package com.fy.img.picker;

import android.app.Activity;
import android.content.Intent;

import com.fy.bean.ImageFolder;

/**
 * Starts the image picker; the caller gets RESULT_OK with the Serializable extra "ImageFolder"
 * (the picked images as files) in onActivityResult for its request code.
 */
public class ImgSelector {

    public static class Builder {
        /**
         * Nine images unless setSingle is called.
         */
        private int maxCount = 9;
        private ImageFolder imgFolder;

        public Builder setSingle() {
            // Also turns off multi-select in the chooser.
            maxCount = 1;
            return this;
        }

        /** The images already selected. */
        public Builder setImgFolder(ImageFolder imgFolder) {
            this.imgFolder = imgFolder;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImgPickerActivity.class)
                    .putExtra(ImgPickerActivity.MAX_COUNT, maxCount);
            // Sent only when a folder was given.
            if (imgFolder != null) intent.putExtra(ImgPickerActivity.ALREADY_SELECT, imgFolder);
            // The result reaches activity.onActivityResult with this requestCode.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
