/*
 * Adapts AdvisePresenter.attachImages to an RxJava Func1, so a stream carrying a list of image
 * paths can be mapped to the multipart builder with those images attached.
 */
package com.norvavex.new_prophet.function.my.presenter;

import java.util.List;

import okhttp3.MultipartBody;

import rx.functions.Func1;

final class AdviseBuilderFunc implements Func1 {
    private final AdvisePresenter presenter;
    private final MultipartBody.Builder builder;

    private AdviseBuilderFunc(AdvisePresenter presenter, MultipartBody.Builder builder) {
        this.presenter = presenter;
        this.builder = builder;
    }

    public static Func1 create(AdvisePresenter presenter, MultipartBody.Builder builder) {
        return new AdviseBuilderFunc(presenter, builder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object images){
        // The unchecked cast assumes the upstream item is a List of String paths. The result is
        // the builder given to create, now holding the image parts.
        return presenter.attachImages(builder, (List<String>) images);
    }
}
