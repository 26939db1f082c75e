package com.fy.baselibrary.retrofit.observer;

import com.fy.baselibrary.retrofit.load.type.UpLoadType;

/**
 * Observer of an upload: progress items (percent as Double) go to onProgress, the result bean to
 * upLoadSuccess.
 */
public abstract class FileCallBack extends RequestBaseObserver<Object> {

    public FileCallBack() {
    }

    public FileCallBack(IProgressDialog pDialog) {
        super(pDialog);
    }

    @Override
    public void onSuccess(Object o) {
        // Anything that is not an UpLoadType, such as the Double percents, goes to onProgress.
        if (o instanceof UpLoadType) upLoadSuccess((UpLoadType) o);
        else onProgress(o);
    }

    /**
     * Does nothing unless overridden.
     */
    public void onProgress(Object progress) {
    }

    public abstract void upLoadSuccess(UpLoadType data);
}
