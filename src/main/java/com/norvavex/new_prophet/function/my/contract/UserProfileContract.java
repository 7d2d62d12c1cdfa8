/*
 * Declares the user profile parts: loadAreas pairs with requestAreas and returnAreas for a list of
 * AreaEntity, and submitUserProfile pairs with requestSubmitUserProfile and
 * returnSubmitUserProfile for the submit result.
 */
package com.norvavex.new_prophet.function.my.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.AreaEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observable;

public interface UserProfileContract {
    interface UserProfileView extends BaseView {
        void returnAreas(List<AreaEntity> areas);
        void returnSubmitUserProfile(ArrayList result);
    }
    interface UserProfileModel extends BaseModel {
        Observable<BaseRespose<List<AreaEntity>>> requestAreas();
        Observable<BaseRespose<ArrayList>> requestSubmitUserProfile(RequestBody body);
    }

    abstract class UserProfilePresenter extends BasePresenter<UserProfileView,UserProfileModel>{
        public abstract void loadAreas();
        /**
         * The model accepts only a RequestBody, so this Map and token cannot be handed to it as
         * they are.
         */
        public abstract void submitUserProfile(Map<String,String> params,String token);
    }
}
