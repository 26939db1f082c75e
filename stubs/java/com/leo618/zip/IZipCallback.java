// Stand-in for the leo618 zip helper's callback (com.leo618.zip.IZipCallback).
package com.leo618.zip;

public interface IZipCallback {
    void onStart();

    void onProgress(int percentDone);

    void onFinish(boolean success);
}
