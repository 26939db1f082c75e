package com.fy.baselibrary.retrofit.load.type;

/**
 * Marks the result bean of an upload, so FileCallBack can tell it from progress items.
 */
public interface UpLoadType {
}
