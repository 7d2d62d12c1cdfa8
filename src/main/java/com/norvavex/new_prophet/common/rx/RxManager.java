/*
 * Lets one owner, such as a screen, drop all of its RxBus event subscriptions and other Rx
 * subscriptions together. on registers with the bus by event name, delivers items on the Android
 * main thread, and records both the subscription and the observable. unsubscribeAll cancels every
 * subscription and unregisters each recorded observable from the bus.
 */
package com.norvavex.new_prophet.common.rx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class RxManager {
    public RxBus apiService = RxBus.getInstance();
    private Map<String, Observable<?>> observables = new HashMap<>();
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public <T> void on(String eventName, rx.functions.Action1<T> mAction1) {
        Observable<T> mObservable = apiService.register(eventName);
        // The map is keyed by name, so registering a name twice keeps only the newer observable
        // for unregistering, although both subscriptions are still cancelled through the
        // composite.
        observables.put(eventName, mObservable);
        // The second action handles stream errors by printing them, so an error reaches this
        // handler instead of RxJava's error path for subscribers without one.
        subscriptions.add(mObservable.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(mAction1, new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void unsubscribeAll() {
        // Once a CompositeSubscription is unsubscribed, anything added to it later is unsubscribed
        // at once, so this manager cannot take new subscriptions afterwards; the map is also left
        // filled.
        subscriptions.unsubscribe();
        for (HashMap.Entry<String, Observable<?>> entry : observables.entrySet()) {
            apiService.unregister(entry.getKey(), entry.getValue());
        }
    }

    public void put(Object tag, Object o) {
        apiService.post(tag, o);
    }
}
