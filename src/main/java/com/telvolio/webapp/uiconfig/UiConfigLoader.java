/*
 * Parses the asset config/ui with a fresh Gson; an unreadable asset gives null, as in
 * LayoutConfigParser.
 */
package com.telvolio.webapp.uiconfig;

import android.content.Context;

import com.google.gson.Gson;
import com.telvolio.webapp.utils.CommonUtil;

public class UiConfigLoader {

    public static UiConfig load(Context context) {
        return new Gson().fromJson(CommonUtil.readAsset(context, "config/ui"), UiConfig.class);
    }
}
