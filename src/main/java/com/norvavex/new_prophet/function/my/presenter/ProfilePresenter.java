/*
 * Serves the user profile screen. loadAreas fetches the province and city list, and findAreaIndex
 * and findAreaIndexByName turn a saved profile or a "province-city" string into positions in that
 * list. submitUserProfile posts fields as a multipart form. When an avatar path is given, the
 * upload runs through a single-item stream that calls attachAvatar on the IO scheduler to put a
 * copied or compressed image in the upload directory, which is emptied after success.
 * isValidNickname and formatBirthday check and convert single field values.
 */
package com.norvavex.new_prophet.function.my.presenter;

import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.rx.ResponseSubscriber;
import com.norvavex.new_prophet.common.utils.BitmapUtils;
import com.norvavex.new_prophet.common.utils.ObjectUtils;
import com.norvavex.new_prophet.common.utils.StorageUtils;
import com.norvavex.new_prophet.common.utils.io.FileUtils;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.AreaEntity;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.SubAreaEntity;
import com.norvavex.new_prophet.function.home.bean.UserInfoBean;
import com.norvavex.new_prophet.function.my.contract.UserProfileContract;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Func1;
import rx.Observable;
import rx.exceptions.Exceptions;

public class ProfilePresenter extends UserProfileContract.UserProfilePresenter {
    /**
     * Allows one to twelve characters, each a word character (ASCII letter, digit or underscore)
     * or a CJK ideograph from U+4E00 to U+9FA5. The lookbehind forbids a trailing underscore:
     * "a_b" passes, "ab_" fails, and thirteen characters fail.
     */
    public static final String NICKNAME_REGEX = "^[\\w\\u4e00-\\u9fa5]{1,12}(?<!_)$";

    @Override
    public void loadAreas() {
        mRxManage.add(mModel.requestAreas().subscribe(new ResponseSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                onAreasLoaded((BaseRespose) o);
            }

            protected void onAreasLoaded(BaseRespose<List<AreaEntity>> response) {
                // Hands the list to the view as received; null means the request failed.
                mView.returnAreas(response.data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnAreas(null);
            }
        }));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void submitUserProfile(Map<String, String> params, String avatarPath) {
        // With no fields and a null or empty avatar, the method returns before the loading
        // indicator is shown, so nothing has to be dismissed.
        if (params.size() == 0 && ObjectUtils.isEmpty(avatarPath)) {
            return;
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Every map entry becomes a text part named by its key, in the map's iteration order.
            // A null map would already have thrown at the size check.
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
            mView.showLoading("");

            // An avatar needs file work, so it goes through a stream whose map step runs on the IO
            // scheduler. Otherwise the fields are posted directly.
            if (!ObjectUtils.isEmpty(avatarPath)) {
                mRxManage.add(Observable.just(avatarPath).observeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io())

                        .map(ProfileBuilderFunc.create(this, builder))

                        .flatMap(new Func1() {
                            @Override
                            public Object call(Object item) {
                                // Uploads the builder returned by attachAvatar, which now holds
                                // the avatar part.
                                return submitProfile((MultipartBody.Builder) item);
                            }

                            public Observable<BaseRespose<ArrayList>> submitProfile(MultipartBody.Builder builder) {
                                return mModel.requestSubmitUserProfile(builder.build());
                            }
                        })
                        .subscribe(new ResponseSubscriber(mContext, true) {
                            @Override
                            protected void _onNext(Object o) {
                                onProfileSubmitted((BaseRespose) o);
                            }

                            protected void onProfileSubmitted(BaseRespose<ArrayList> response) {
                                try {
                                    // The upload directory is emptied after a successful post. A
                                    // cleaning failure is only printed, and success is still
                                    // reported.
                                    FileUtils.cleanDirectory(StorageUtils.getUpImageDir(mContext));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                mView.returnSubmitUserProfile(new ArrayList());
                            }

                            @Override
                            protected void _onError(String message) {
                                // Null reports failure, while success delivers an empty list.
                                mView.returnSubmitUserProfile(null);
                            }
                        }));
            } else {
                mRxManage.add(mModel.requestSubmitUserProfile(builder.build())
                        .subscribe(new ResponseSubscriber(mContext, true) {
                            @Override
                            protected void _onNext(Object o) {
                                onProfileSubmitted((BaseRespose) o);
                            }

                            protected void onProfileSubmitted(BaseRespose<ArrayList> response) {
                                try {
                                    // The upload directory is cleaned here too, even though this
                                    // path wrote nothing to it.
                                    FileUtils.cleanDirectory(StorageUtils.getUpImageDir(mContext));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                mView.returnSubmitUserProfile(new ArrayList());
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.returnSubmitUserProfile(null);
                            }
                        }));
            }
        }
    }

    // Large avatars are compressed into the upload directory, smaller ones are copied as they are.
    MultipartBody.Builder attachAvatar(MultipartBody.Builder builder, String avatarPath) {
        File avatar = new File(avatarPath);
        File uploadAvatar = new File(StorageUtils.getUpImageDir(mContext), avatar.getName());
        // The threshold is 200 * 4096 = 819200 bytes. An 800000-byte avatar is copied as is, and a
        // 900000-byte one is compressed to bounds of 1080 by 1920 with a 409600-byte target.
        if (avatar.length() > 200 * 4096) {
            try {
                FileUtils.writeFile(uploadAvatar, BitmapUtils.compressImage(avatar.getAbsolutePath(), 1080, 1920, 400 * 1024));
            } catch (IOException e) {
                // A compression failure is rethrown unchecked, so the stream errors and flatMap
                // never sends the request.
                throw Exceptions.propagate(e);
            }
        } else {
            try {
                FileUtils.copyFile(avatar, uploadAvatar);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // The image is posted under the form field "avatar", using the copied file's name.
        builder.addFormDataPart("avatar", uploadAvatar.getName(), RequestBody.create(MediaType.parse("image/*"), uploadAvatar));
        return builder;
    }

    public int[] findAreaIndex(List<AreaEntity> options, UserInfoBean.ProfileBean profile) {
        try {
            // Null comes back only when options is null and the profile has no province. A null
            // profile with null options throws here and is caught, giving {0, 0}.
            if (options == null && ObjectUtils.isEmpty(profile.getProvince())) {
                return null;
            }
            if (profile != null) {
                for (int i = 0; i < options.size(); ++i) {
                    // Ids are compared as ints. An empty province or city is read as "0", and a
                    // non-numeric one throws and is caught below. Areas without a sub list are
                    // skipped.
                    if (options.get(i).getSub() != null && options.get(i).getId() == Integer.parseInt(ObjectUtils.defaultIfEmpty(profile.getProvince(), "0"))) {
                        for (int j = 0; j < options.get(i).getSub().size(); ++j) {
                            if (((SubAreaEntity) options.get(i).getSub().get(j)).getId() == Integer.parseInt(ObjectUtils.defaultIfEmpty(profile.getCity(), "0"))) {
                                // Example: with areas [id 1 holding city 11, id 2 holding cities
                                // 21 and 22], province "2" and city "22" give {1, 1}.
                                return new int[]{i, j};
                            }
                        }
                    }
                }
            }
            // No match, a null profile, or a province without a matching city all fall back to the
            // first province and city.
            return new int[]{0, 0};
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as null options with a province set, also yields {0, 0} instead of
            // propagating.
            return new int[]{0, 0};
        }

    }

    public int[] findAreaIndexByName(List<AreaEntity> options, String value) {
        try {
            if (options == null && ObjectUtils.isEmpty(value)) {
                return null;
            }
            // The value is split on "-": "A-B" looks up province A and city B, and any parts after
            // the second are ignored.
            String[] areas = value.split("-");
            if (areas.length < 2) {
                // A value without a "-" cannot name a city, so the first entries are used.
                return new int[]{0, 0};
            }
            for (int i = 0; i < options.size(); ++i) {
                if (options.get(i).getSub() != null && options.get(i).getName().equals(ObjectUtils.nullToEmpty(areas[0]))) {
                    for (int j = 0; j < options.get(i).getSub().size(); ++j) {
                        // Matching is by exact, case-sensitive name, and the first province and
                        // city pair found wins.
                        if (((SubAreaEntity) options.get(i).getSub().get(j)).getName().equals(ObjectUtils.nullToEmpty(areas[1]))) {
                            return new int[]{i, j};
                        }
                    }
                }
            }
            return new int[]{0, 0};
        } catch (Exception e) {
            e.printStackTrace();
            // A null value with non-null options throws at split and ends up here as {0, 0}.
            return new int[]{0, 0};
        }

    }

    public boolean isValidNickname(String nickname) {
        return matchesPattern(NICKNAME_REGEX, nickname);
    }

    private boolean matchesPattern(String regex, CharSequence text) {
        // Null or empty text is rejected before matching. Pattern.matches requires the whole text
        // to match, not just part of it.
        return text != null && text.length() > 0 && Pattern.matches(regex, text);
    }

    // Converts a "yyyyMMdd" date into "yyyy/MM/dd".
    public String formatBirthday(String birthday) {
        try {
            if (birthday != null && birthday.length() > 0) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                Calendar calendar = Calendar.getInstance();
                // Fields are read by position, so "19900102" gives "1990/01/02", and characters
                // after the eighth are ignored. The lenient Calendar rolls out-of-range values
                // over, so "19901301" becomes "1991/01/01". A shorter or non-numeric string throws
                // and yields null.
                calendar.set(Integer.parseInt(birthday.substring(0, 4)), Integer.parseInt(birthday.substring(4, 6)) - 1, Integer.parseInt(birthday.substring(6, 8)));
                return format.format(calendar.getTime());
            } else {
                // Null or empty input gives null rather than a date.
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
