/*
 * Sends a feedback form as a multipart request. submitAdvise puts the category, text and number
 * fields into a builder. When images are selected, a single-item stream runs attachImages on the
 * IO scheduler, which copies or compresses each file into the upload directory and adds it as a
 * part before the model uploads the built body. Both branches report through returnSubmitAdvise,
 * giving an empty list on success and null on error, and on success they empty the upload
 * directory. loadAdviseTypes reuses that callback with a boolean.
 */
package com.norvavex.new_prophet.function.my.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.BitmapUtils;
import com.norvavex.new_prophet.common.utils.StorageUtils;
import com.norvavex.new_prophet.common.utils.io.FileUtils;
import com.norvavex.new_prophet.function.my.contract.AdviseContract;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Func1;
import rx.Observable;
import rx.exceptions.Exceptions;

public class AdvisePresenter extends AdviseContract.AdvisePresenter {

    @SuppressWarnings("unchecked")
    @Override
    public void submitAdvise(List<String> selectedImages, String type, String context, String mobile) {
        // The text fields go in first, so they come before any img parts that attachImages appends
        // to this same builder.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("cate", type).addFormDataPart("text", context)
                .addFormDataPart("evtNum", mobile);
        // The loading indicator is shown once, before branching, so the image path and the
        // no-image path both start with it.
        mView.showLoading("");

        // A null list throws here. An empty list skips the image work and posts the text fields
        // alone.
        if (selectedImages.size() > 0) {
            // the whole list is emitted as a single item
            mRxManage.add(Observable.just((Object) selectedImages).observeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io())

                    .map(AdviseBuilderFunc.create(this, builder))

                    .flatMap(new Func1() {
                        @Override
                        public Object call(Object item) {
                            // Turns the builder returned by attachImages into the model's upload
                            // observable, which flatMap then subscribes to.
                            return uploadAdvise((MultipartBody.Builder) item);
                        }

                        public Observable<BaseRespose<ArrayList>> uploadAdvise(MultipartBody.Builder builder) {
                            return mModel.uploadAdviseImages(builder.build());
                        }
                    })
                    .subscribe(new ResponseSubscriber(mContext, false) {
                        @Override
                        protected void _onNext(Object o) {
                            onAdviseSubmitted((BaseRespose) o);
                        }

                        protected void onAdviseSubmitted(BaseRespose<ArrayList> response) {
                            try {
                                // The upload directory is emptied only after a successful post,
                                // because the request body reads the copied files from it. A
                                // cleaning failure is only printed, and the view is still told of
                                // success.
                                FileUtils.cleanDirectory(StorageUtils.getUpImageDir(mContext));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            mView.returnSubmitAdvise(new ArrayList());
                        }

                        @Override
                        protected void _onError(String message) {
                            // Null signals failure, as distinct from the empty list given on
                            // success.
                            mView.returnSubmitAdvise(null);
                        }
                    }));
        } else {
            // Without images, the body is built at once with no scheduler switch and uploaded
            // directly.
            mRxManage.add(mModel.uploadAdviseImages(builder.build())
                    .subscribe(new ResponseSubscriber(mContext, false) {
                        @Override
                        protected void _onNext(Object o) {
                            onAdviseSubmitted((BaseRespose) o);
                        }

                        protected void onAdviseSubmitted(BaseRespose<ArrayList> response) {
                            try {
                                FileUtils.cleanDirectory(StorageUtils.getUpImageDir(mContext));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            mView.returnSubmitAdvise(new ArrayList());
                        }

                        @Override
                        protected void _onError(String message) {
                            mView.returnSubmitAdvise(null);
                        }
                    }));
        }

    }

    // Large images are compressed into the upload directory, smaller ones are copied as they are.
    MultipartBody.Builder attachImages(MultipartBody.Builder builder, List<String> images) {
        // Part names are numbered from one in list order: a list of three paths yields img1, img2
        // and img3.
        for (int i = 0; i < images.size(); ++i) {
            File document = new File(images.get(i));
            // The upload copy keeps the source file's name inside the upload directory, which the
            // success handlers later empty.
            File uploadImage = new File(StorageUtils.getUpImageDir(mContext), document.getName());
            // Files over 500 * 1024 = 512000 bytes are compressed with bounds of 1080 by 1920 and
            // a 400 * 1024 = 409600 byte target. A file of exactly 512000 bytes is copied
            // unchanged.
            if (document.length() > 500 * 1024) {
                try {
                    FileUtils.writeFile(uploadImage, BitmapUtils.compressImage(document.getAbsolutePath(), 1080, 1920, 400 * 1024));
                } catch (IOException e) {
                    // A compression failure is rethrown unchecked, which errors the stream and
                    // stops work on the remaining images.
                    throw Exceptions.propagate(e);
                }
            } else {
                try {
                    FileUtils.copyFile(document, uploadImage);
                } catch (IOException e1) {
                    // A copy failure is only printed, and the loop goes on to add the part and
                    // handle the next image.
                    e1.printStackTrace();
                }
            }

            builder.addFormDataPart("img" + (i + 1), uploadImage.getName(), RequestBody.create(MediaType.parse("image/*"), uploadImage));

        }
        return builder;
    }

    @Override
    public void loadAdviseTypes(String symbol) {
        // Fetches with the given symbol but passes on only success or failure, as true or false
        // through returnSubmitAdvise. The response body is not read.
        mRxManage.add(mModel.requestAdviseTypes(symbol).subscribe(new ResponseSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                onAdviseSubmitted((BaseRespose) o);
            }

            protected void onAdviseSubmitted(BaseRespose response) {
                mView.returnSubmitAdvise(true);
            }

            @Override
            protected void _onError(String message) {
                mView.returnSubmitAdvise(false);
            }
        }));
    }
}
