/*
 * Groups the view, model and presenter types of the advise feature: the presenter is bound to
 * AdviseView and AdviseModel through BasePresenter, works with the model's Observable requests and
 * reports to the view.
 */
package com.norvavex.new_prophet.function.my.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseRespose;
import com.norvavex.new_prophet.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public interface AdviseContract {
    interface AdviseView extends BaseView {
        void returnSubmitAdvise(ArrayList result);
        void returnSubmitAdvise(boolean result);
    }

    interface AdviseModel extends BaseModel {
        Observable<BaseRespose<ArrayList>> uploadAdviseImages(RequestBody body);
        /**
         * Unlike uploadAdviseImages, this returns the raw BaseRespose, so its payload has no
         * declared element type for the caller.
         */
        Observable<BaseRespose> requestAdviseTypes(String userId);
    }

    abstract class AdvisePresenter extends BasePresenter<AdviseView, AdviseModel> {
        public abstract void submitAdvise(List<String> paths, String types, String detail, String connect);
        public abstract void loadAdviseTypes(String userId);
    }
}
