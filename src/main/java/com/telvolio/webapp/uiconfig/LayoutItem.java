/*
 * One tab-bar or left-menu entry, filled by Gson; colours and text size are kept as the JSON's
 * strings. AppConfigTest expects load to keep a left-menu item that has an iconUrl and a title but
 * no icon, and to drop items that have only a title or only an icon.
 */
package com.telvolio.webapp.uiconfig;

public class LayoutItem {
    private String url;
    private String icon;
    private String selectedIcon;
    private String iconUrl;
    private String title;
    private String textSize;
    private String textColor;
    private String selectedTextColor;
    private boolean selected;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTextSize() {
        return textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
