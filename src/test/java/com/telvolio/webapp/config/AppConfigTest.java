/*
 * Checks what AppConfig.load derives. It first checks the shipped config that MainApplication
 * read, then configs built in code whose tab-bar and left-menu items include ones load must drop.
 * configWith resets the singleton, sets the fields these tests rely on, and fills both menus from
 * JSON fragments. After each test the singleton is dropped, so the next test starts from the
 * shipped config again.
 */
package com.telvolio.webapp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shubaapp.union.R;
import com.telvolio.webapp.uiconfig.LayoutItem;
import com.telvolio.webapp.uiconfig.LayoutMenu;
import com.telvolio.webapp.web.ReplaceConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** AppConfig.load: on the shipped config as MainApplication loads it, and on menus with invalid items. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /**
     * Fragments of items that load keeps: a tab with url, icon and both text colours, and a left
     * item with url, icon and title.
     */
    private static final String VALID_TAB = "{'url': 'tab', 'icon': 'js_go', 'textColor': '#000000', 'selectedTextColor': '#FFFFFF'}";
    private static final String VALID_LEFT = "{'url': 'left', 'icon': 'js_go', 'title': 'Home'}";

    @After
    public void forgetConfig() {
        AppConfig.setInstance(null);
    }

    /** A config that is not read from the asset, with these tab-bar and left-menu items. */
    private static AppConfig configWith(String tabItems, String leftItems) {
        // MainApplication has already filled the previous instance from the XML, so dropping it
        // first gives an instance without those values.
        AppConfig.setInstance(null);
        AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        config.mainUrl = "https://www.example.com/main";
        config.statusBarColor = "#000000";
        config.bottomMenuEnabled = true;
        config.leftMenuEnabled = true;
        config.layoutConfig.getTabBar().setItems(items(tabItems));
        config.layoutConfig.getLeftMenu().setItems(items(leftItems));
        return config;
    }

    private static List<LayoutItem> items(String json) {
        // The fragments are comma-separated objects, so wrapping them in brackets makes one JSON
        // array.
        return new Gson().fromJson("[" + json + "]", new TypeToken<List<LayoutItem>>() {}.getType());
    }

    @Test
    public void shippedConfigIsPrepared() {
        AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        LayoutMenu tabBar = config.layoutConfig.getTabBar();
        assertEquals(2, tabBar.getItems().size());
        assertEquals("https://www.example.com/", tabBar.getItems().get(tabBar.getSelectedIndex()).getUrl());
        assertTrue(config.leftMenuEnabled);
        // "7F" is the two-digit hex of 127, which is what formatAlpha gives for half opacity.
        assertEquals("7F", config.navBarAlphaValue);
        assertEquals("FF", config.tabBarAlphaValue);
        assertEquals(Color.parseColor("#1565C0"), config.statusBarColorValue);
        assertEquals(Color.parseColor("#F5F5F5"), config.navColorValue);
        assertEquals(Color.parseColor("#212121"), config.navTextColorValue);
        assertEquals(R.drawable.js_slide, config.leftBgImageValue);
        // iconResources is expected to map a config key to a drawable id, here "15" to js_back.
        assertEquals(R.drawable.js_back, (int) config.iconResources.get("15"));
        assertEquals(86400, config.cacheTimeMillis);
        assertEquals("web/app.js", ReplaceConfig.replaceMap.get("https://www.example.com/js/app.js"));
    }

    @Test
    public void invalidItemsAreRemovedEvenInARow() {
        // Of the tabs, the second lacks url and textColor and the third lacks url and icon; both
        // must go even though they are adjacent. Of the left items, only the icon-only and the
        // title-only ones go.
        AppConfig config = configWith(VALID_TAB
                        + ", {'icon': 'js_go', 'selectedTextColor': '#FFFFFF'}, {'textColor': '#000000', 'selectedTextColor': '#FFFFFF'}, "
                        + VALID_TAB,
                VALID_LEFT + ", {'icon': 'js_go'}, {'title': 'No icon'}, {'iconUrl': 'https://www.example.com/i.png', 'title': 'Remote'}");
        config.load(RuntimeEnvironment.getApplication());
        List<LayoutItem> tabs = config.layoutConfig.getTabBar().getItems();
        assertEquals(2, tabs.size());
        assertEquals("tab", tabs.get(0).getUrl());
        // The second kept tab is expected to carry the config's mainUrl, not its own "tab".
        assertEquals("https://www.example.com/main", tabs.get(1).getUrl());
        List<LayoutItem> left = config.layoutConfig.getLeftMenu().getItems();
        assertEquals(2, left.size());
        assertEquals("Remote", left.get(1).getTitle());
        assertTrue(config.leftMenuEnabled && config.bottomMenuEnabled);
    }

    @Test
    public void menusWithNoValidItemFallBack() {
        // Each menu's only item lacks the fields load keeps, and cacheTime and navBarAlpha are not
        // numbers.
        AppConfig config = configWith("{'icon': 'js_go'}", "{'icon': 'js_go'}");
        config.cacheTime = "a day";
        config.clearCacheEnabled = true;
        config.navBarAlpha = "half";
        config.load(RuntimeEnvironment.getApplication());
        List<LayoutItem> tabs = config.layoutConfig.getTabBar().getItems();
        // The tab bar falls back to a single item on mainUrl, and both menu flags turn off.
        assertEquals(1, tabs.size());
        assertEquals("https://www.example.com/main", tabs.get(0).getUrl());
        assertFalse(config.bottomMenuEnabled);
        assertFalse(config.leftMenuEnabled);
        // Unparsable text gives -1 for cacheTimeMillis and "FF" for the alpha, which is
        // formatAlpha's result on a NumberFormatException.
        assertEquals(-1, config.cacheTimeMillis);
        assertEquals("FF", config.navBarAlphaValue);
        // configWith sets no left background image, and the test expects its id to be -1.
        assertEquals(-1, config.leftBgImageValue);
    }

    @Test
    public void selectedTabOutOfRangeFallsBackToTheFirst() {
        AppConfig config = configWith(VALID_TAB + ", " + VALID_TAB, VALID_LEFT);
        // Index 5 is past both tabs, so load is expected to reset it to 0.
        config.layoutConfig.getTabBar().setSelectedIndex(5);
        config.load(RuntimeEnvironment.getApplication());
        assertEquals(0, config.layoutConfig.getTabBar().getSelectedIndex());
        assertEquals("https://www.example.com/main", config.layoutConfig.getTabBar().getItems().get(0).getUrl());
    }
}
