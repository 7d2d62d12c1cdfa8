/*
 * Declares a presenter that adds nothing to the cargo address contract presenter it extends.
 */
package com.norvavex.new_prophet.function.my.presenter;

import com.norvavex.new_prophet.function.my.contract.CargoAddrContract;

public class AccountPresenter extends CargoAddrContract.CargoAddrPresenter {
}
