package com.fy.baselibrary.eventbus;

import android.util.ArrayMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * @Description RxBus
 */
public class RxBus {
    /**
     * Process-wide event stream; a publish processor delivers only events sent after a subscriber
     * joins.
     */
    private volatile FlowableProcessor<Object> mBus;

    private RxBus() {
        // toSerialized method made bus thread safe
        mBus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getInstance() {
        return RxBus.Holder.instance;
    }

    public static class Holder {
        /**
         * Holder idiom: the instance is created on first getInstance call, with class loading
         * making it thread-safe.
         */
        private static RxBus instance = new RxBus();

        private Holder() {}
    }

    public void send(Object o) {
        mBus.onNext(o);
    }

    /**
     * 注册事件
     *
     * @param type          事件类型
     * @param eventListener 事件监听
     */

    private ArrayMap<String, Disposable> disposables = new ArrayMap<>();

    public <T> void register(String path, Class<T> type, Consumer<T> eventListener) {
        // A second register with the same path ends the older subscription first.
        dispose(path);
        Disposable disposable = mBus.ofType(type).subscribe(eventListener);
        disposables.put(path, disposable);
    }

    public void unregisterAll() {
        disposables.clear();
        // Completing the processor ends every subscription; a new one carries later sends and
        // registrations.
        mBus.onComplete();
        mBus = PublishProcessor.create().toSerialized();
    }

    /**
     * 判断是否有订阅者
     */
    public boolean hasSubscribers() {
        return mBus.hasSubscribers();
    }

    /**
     * 保证每个页面只有一个订阅
     */
    public void dispose(String path) {
        Disposable disposable = disposables.get(path);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Removes the key even when no subscription was stored or it was already disposed.
        disposables.remove(path);
    }


}
