/*
 * The tab bar and the left menu. Gson uses the implicit no-arg constructor, so a menu the JSON
 * omits stays an empty LayoutMenu.
 */
package com.telvolio.webapp.uiconfig;

public class LayoutConfig {
    private LayoutMenu tabBar = new LayoutMenu();
    private LayoutMenu leftMenu = new LayoutMenu();

    public LayoutMenu getTabBar() {
        return tabBar;
    }

    public LayoutMenu getLeftMenu() {
        return leftMenu;
    }
}
