package com.fy.luban;

import java.io.File;

/**
 * Callbacks of Luban, on the main thread; onSuccess once per input image.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    /**
     * Once per failed image; the remaining images are still compressed.
     */
    void onError(Throwable e);
}
