/*
 * Looks up child views by id. findViewCached keeps a SparseArray of found views in the container's
 * tag, so that tag must hold nothing else, and a null result is stored but looked up again on the
 * next call.
 */
package com.norvavex.new_prophet.common.utils;

import android.util.SparseArray;
import android.view.View;

public class ViewUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewCached(View container, int id) {
        SparseArray<View> viewCache = (SparseArray<View>) container.getTag();
        if (viewCache == null) {
            viewCache = new SparseArray<View>();
            container.setTag(viewCache);
        }
        View result = viewCache.get(id);
        if (result == null) {
            result = container.findViewById(id);
            viewCache.put(id, result);
        }
        return (T) result;
    }
    public static <T extends View> T findView(View container, int id)
    {
        return (T) container.findViewById(id);
    }
}
