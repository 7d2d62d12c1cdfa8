/*
 * Marker type for models; it declares no methods.
 */
package com.norvavex.new_prophet.common.base;

public interface BaseModel {
}
