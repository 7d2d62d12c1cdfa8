/*
 * Implements the cargo address model without declaring any requests.
 */
package com.norvavex.new_prophet.function.my.model;

import com.norvavex.new_prophet.function.my.contract.CargoAddrContract;

public class CargoAddrModelImpl implements CargoAddrContract.CargoAddrModel {
}
