/*
 * Empty interface with no methods, so it adds no behaviour to any implementer.
 */
package com.norvavex.new_prophet.common.service;

public interface ServiceMarker {
}
