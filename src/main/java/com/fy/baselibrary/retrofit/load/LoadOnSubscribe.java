package com.fy.baselibrary.retrofit.load;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Upload progress source: the multipart body reports the bytes it writes, this emits the percent
 * (Double, 0..100) each time the whole-number percent changes, and completes when all bytes are
 * written.
 */
public class LoadOnSubscribe implements ObservableOnSubscribe<Object> {
    private ObservableEmitter<Object> emitter;
    private long sumLength;
    private long uploaded;
    private int lastPercent = -1;
    private boolean completed;

    /**
     * Synchronized because progress arrives on the writing thread and the subscription may come
     * from another thread.
     */
    @Override
    public synchronized void subscribe(ObservableEmitter<Object> e) {
        emitter = e;
        // A subscriber that arrives after completion only gets onComplete.
        if (completed) e.onComplete();
    }

    public synchronized void setSumLength(long sumLength) {
        this.sumLength = sumLength;
        this.uploaded = 0;
        // A zero or negative length completes at once, so a later onRead returns before dividing.
        if (sumLength <= 0) complete();
    }

    public synchronized void onRead(long bytes) {
        if (completed) return;
        uploaded += bytes;
        // Example: 512 of 2048 bytes gives 25. A value is emitted only when this whole number
        // changes, and it is capped at 100 if more bytes arrive than sumLength.
        int percent = (int) (uploaded * 100 / sumLength);
        if (percent != lastPercent && emitter != null) {
            lastPercent = percent;
            emitter.onNext((double) Math.min(percent, 100));
        }
        if (uploaded >= sumLength) complete();
    }

    private void complete() {
        completed = true;
        if (emitter != null) emitter.onComplete();
    }
}
