package com.norvavex.new_prophet.common.rx;

import rx.e_2;

public class SchedulerTransformer {

    public static <T> e_2.d<T, T> applySchedulers() {
        return new e_2.d() {
            @Override
            public Object call(Object observable) {
                return transform((e_2<T>) observable);
            }

            public e_2<T> transform(e_2<T> observable) {
                return observable.d(rx.f.c.e()).a(rx.a.b.a_2.a());
            }
        };
    }
}
