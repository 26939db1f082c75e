package com.fy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A set of images: the picker's selection (result extra "ImageFolder") or the images to preview.
 */
public class ImageFolder implements Serializable {
    private final ArrayList<ImageItem> images;

    public ImageFolder(List<ImageItem> images) {
        // Copied, so later changes to the caller's list do not show here; null gives empty.
        this.images = images == null ? new ArrayList<>() : new ArrayList<>(images);
    }

    public List<ImageItem> getImages() {
        return images;
    }
}
