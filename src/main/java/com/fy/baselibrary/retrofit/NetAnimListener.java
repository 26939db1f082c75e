package com.fy.baselibrary.retrofit;

/**
 * A view that animates itself while a request runs, instead of a progress dialog.
 */
public interface NetAnimListener {
    void start(int netType);

    void stop();
}
