package com.norvavex.new_prophet.common.rx;

import java.util.HashMap;
import java.util.Map;

import rx.e_2;
import rx.l;

public class RxManager {
    public RxBus apiService = RxBus.getInstance();
    private Map<String, e_2<?>> observables = new HashMap<>();
    private rx.subscriptions.b subscriptions = new rx.subscriptions.b();

    public <T> void subscribe(String eventName, rx.c.c<T> mAction1) {
        e_2<T> mObservable = apiService.register(eventName);
        observables.put(eventName, mObservable);
        subscriptions.a(mObservable.a(rx.a.b.a_2.a()).b(mAction1, new rx.c.c() {
            @Override
            public void call(Object o) {
                onError((Throwable) o);
            }

            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
    }

    public void addSubscription(l subscription) {
        subscriptions.a(subscription);
    }

    public void unsubscribeAll() {
        subscriptions.unsubscribe();
        for (HashMap.Entry<String, e_2<?>> entry : observables.entrySet()) {
            apiService.unregister(entry.getKey(), entry.getValue());
        }
    }

    public void put(Object tag, Object o) {
        apiService.post(tag, o);
    }
}
