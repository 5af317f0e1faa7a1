/*
 * The float-menu list; it has no initializer, so it stays null when the JSON omits it.
 */
package com.telvolio.webapp.uiconfig;

import com.telvolio.webapp.modes.FloatMenuItem;

import java.util.List;

public class UiConfig {
    private List<FloatMenuItem> floatMenu;

    public List<FloatMenuItem> getFloatMenu() {
        return floatMenu;
    }
}
