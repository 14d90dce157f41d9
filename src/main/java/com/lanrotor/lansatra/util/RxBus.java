/*
 * Process-wide event bus built on one serialized PublishSubject: post pushes any object into it,
 * and toObservable filters it by class for each subscriber and returns a Disposable, which the
 * caller disposes to stop receiving.
 */
package com.lanrotor.lansatra.util;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: posted objects reach every subscriber of their type.
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * toSerialized lets post be called from several threads at once; a PublishSubject replays
     * nothing, so a subscriber never sees events posted before it subscribed.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Delivers events of eventType on the posting thread.
     */
    public <T> Disposable toObservable(Class<T> eventType, Consumer<T> consumer) {
        return bus.ofType(eventType).subscribe(consumer);
    }

    public <T> Disposable toObservable(Class<T> eventType, Scheduler subscribeOn, Scheduler observeOn, Consumer<T> consumer) {
        return bus.ofType(eventType).subscribeOn(subscribeOn).observeOn(observeOn).subscribe(consumer);
    }
}
