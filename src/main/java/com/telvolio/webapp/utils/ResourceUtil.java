/*
 * Looks up drawables by name at run time.
 */
package com.telvolio.webapp.utils;

import android.content.Context;
import android.text.TextUtils;

public class ResourceUtil {

    /** The id of the app's drawable of that name; -1 for an empty name or no such drawable. */
    public static int getResourceId(Context context, String name) {
        if (TextUtils.isEmpty(name)) return -1;
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 for an unknown name; mapping 0 to -1 gives callers the same
        // value they get for an empty name.
        return id == 0 ? -1 : id;
    }
}
