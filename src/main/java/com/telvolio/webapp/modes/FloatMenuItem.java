/*
 * One float-menu entry, filled by Gson from the ui asset; btnImage names a drawable, and tapping
 * the icon opens url.
 */
package com.telvolio.webapp.modes;

public class FloatMenuItem {
    private String btnImage;
    private String btnText;
    private String url;

    public String getBtnImage() {
        return btnImage;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getUrl() {
        return url;
    }
}
