/*
 * Provides a reusable compose() step that subscribes on the IO scheduler and delivers results on
 * the Android main thread, so request work runs off the UI thread and subscribers can touch views.
 */
package com.norvavex.new_prophet.common.rx;

import rx.Observable;

public class SchedulerTransformer {

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                // The Transformer is raw, so call casts its argument and passes it to the typed
                // transform method.
                return transform((Observable<T>) observable);
            }

            public Observable<T> transform(Observable<T> observable) {
                return observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
