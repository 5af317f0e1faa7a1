/*
 * A menu's items and the index of the selected one, which defaults to 0 and is not checked against
 * the list here. getItems returns the live list and setItems keeps the caller's list, so a change
 * through either reference changes the menu.
 */
package com.telvolio.webapp.uiconfig;

import java.util.ArrayList;
import java.util.List;

public class LayoutMenu {
    private List<LayoutItem> items = new ArrayList<>();
    private int selectedIndex;

    public List<LayoutItem> getItems() {
        return items;
    }

    public void setItems(List<LayoutItem> items) {
        this.items = items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
