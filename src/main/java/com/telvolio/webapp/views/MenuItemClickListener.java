/*
 * Receives taps from the float menu and the top menu; which overload runs is chosen at compile
 * time from the item's declared type.
 */
package com.telvolio.webapp.views;

import com.telvolio.webapp.modes.FloatMenuItem;
import com.telvolio.webapp.uiconfig.LayoutItem;

public interface MenuItemClickListener {

    void menuItemClick(FloatMenuItem item);

    void menuItemClick(LayoutItem item);
}
