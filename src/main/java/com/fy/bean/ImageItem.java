/*
 * Serializable reference to one image file by its path; equality and hash code both use only that
 * path.
 */
package com.fy.bean;

import java.io.Serializable;

/**
 * An image file, identified by its path.
 */
public class ImageItem implements Serializable {
    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        // A null path is compared and hashed as the text "null" rather than throwing.
        return o instanceof ImageItem && String.valueOf(path).equals(String.valueOf(((ImageItem) o).path));
    }

    @Override
    public int hashCode() {
        return String.valueOf(path).hashCode();
    }
}
