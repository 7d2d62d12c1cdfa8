/*
 * Declares empty view and model interfaces and an abstract presenter typed on them, so they add
 * nothing beyond BaseView, BaseModel and BasePresenter.
 */
package com.norvavex.new_prophet.function.my.contract;

import com.norvavex.new_prophet.common.base.BaseModel;
import com.norvavex.new_prophet.common.base.BasePresenter;
import com.norvavex.new_prophet.common.base.BaseView;

public interface CargoAddrContract {
    interface CargoAddrView extends BaseView{
    }

    interface CargoAddrModel extends BaseModel{
    }

    abstract class CargoAddrPresenter extends BasePresenter<CargoAddrView,CargoAddrModel>{

    }
}
