/*
 * Adapts ProfilePresenter.attachAvatar to an RxJava Func1, so a stream carrying an avatar path can
 * be mapped to the multipart builder with that image attached.
 */
package com.norvavex.new_prophet.function.my.presenter;

import okhttp3.MultipartBody;

import rx.functions.Func1;

final class ProfileBuilderFunc implements Func1 {
    private final ProfilePresenter presenter;
    private final MultipartBody.Builder builder;

    private ProfileBuilderFunc(ProfilePresenter presenter, MultipartBody.Builder builder) {
        this.presenter = presenter;
        this.builder = builder;
    }

    public static Func1 create(ProfilePresenter presenter, MultipartBody.Builder builder) {
        return new ProfileBuilderFunc(presenter, builder);
    }

    @Override
    public Object call(Object avatarPath){
        // The upstream item must be a String path. The result is the builder given to create, now
        // holding the avatar part.
        return presenter.attachAvatar(builder, (String) avatarPath);
    }
}
