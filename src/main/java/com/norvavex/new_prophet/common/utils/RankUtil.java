package com.norvavex.new_prophet.common.utils;

import android.content.Context;

/**
 * The icon of a rank, found by name among the app's mipmaps, then its drawables; 0 when there is none.
 */
public class RankUtil {

    public static int getDrawableId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id != 0 ? id : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getGradeIcon(Context context, String rankKey) {
        return getDrawableId(context, rankKey);
    }
}
