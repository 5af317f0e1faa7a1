/*
 * Parses the asset config/layout with a fresh Gson; when readAsset returns null, fromJson returns
 * null too.
 */
package com.telvolio.webapp.uiconfig;

import android.content.Context;

import com.google.gson.Gson;
import com.telvolio.webapp.utils.CommonUtil;

public class LayoutConfigParser {

    public static LayoutConfig parse(Context context) {
        return new Gson().fromJson(CommonUtil.readAsset(context, "config/layout"), LayoutConfig.class);
    }
}
