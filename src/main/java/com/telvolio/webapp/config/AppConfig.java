/*
 * Holds the app-wide settings read from an XML config through XStream: each @XStreamAlias names
 * the source element, and @XStreamOmitField marks values worked out at runtime. One shared
 * instance is kept. getInstance builds one that parses the layout config, and setInstance swaps in
 * another object, on which load must then be called to derive the runtime values. load trims the
 * tab bar and left menu, turns color and alpha strings into usable values, builds the icon map,
 * works out the cache time and can load the replace map, all using the context it stores.
 */
package com.telvolio.webapp.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.telvolio.webapp.MainApplication;
import com.telvolio.webapp.db.entity.IpRecord;
import com.telvolio.webapp.modes.GuideImages;
import com.telvolio.webapp.uiconfig.LayoutConfig;
import com.telvolio.webapp.uiconfig.LayoutConfigParser;
import com.telvolio.webapp.uiconfig.LayoutItem;
import com.telvolio.webapp.uiconfig.UiConfig;
import com.telvolio.webapp.uiconfig.UiConfigLoader;
import com.telvolio.webapp.utils.CommonUtil;
import com.telvolio.webapp.utils.ResourceUtil;
import com.telvolio.webapp.web.ReplaceConfig;
import com.shubaapp.union.R;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@XStreamAlias("config")
public class AppConfig {

    /**
     * Raw color string that applyColors parses into statusBarColorValue on every load.
     */
    @XStreamAlias("StatusBarColor")
    public String statusBarColor;
    @XStreamOmitField
    private Context context;
    @XStreamOmitField
    public int statusBarColorValue;
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * built object.
     */
    @XStreamOmitField
    private static volatile AppConfig instance = null;
    @XStreamOmitField
    public String pageTitle;
    @XStreamAlias("isNavTitle")
    public boolean navTitleEnabled = true;
    @XStreamOmitField
    public String navTitle = "";
    @XStreamAlias("title_text_size")
    public String titleTextSize;
    @XStreamAlias("is_share")
    public boolean shareEnabled;
    @XStreamAlias("isShareByPlatform")
    public boolean shareByPlatform;
    @XStreamAlias("is_qrcode")
    public boolean qrCodeEnabled;
    @XStreamAlias("is_clear_cache")
    public boolean clearCacheEnabled;
    @XStreamAlias("is_nav")
    public boolean navEnabled;
    /**
     * Parsed into navColorValue only when navEnabled is set.
     */
    @XStreamAlias("nav_color")
    public String navColor;
    @XStreamOmitField
    public int navColorValue;
    @XStreamAlias("nav_text_color")
    public String navTextColor;
    @XStreamOmitField
    public int navTextColorValue;
    @XStreamAlias("stateBarTextColor")
    public int stateBarTextColor;
    /**
     * Resource name that applyColors resolves into leftBgImageValue.
     */
    @XStreamAlias("LeftBGImage")
    public String leftBgImage;
    @XStreamOmitField
    public int leftBgImageValue;
    @XStreamAlias("is_loading")
    public boolean loadingEnabled;
    @XStreamAlias("load_animation")
    public String loadAnimation;
    @XStreamAlias("loadType")
    public String loadType;
    @XStreamAlias("is_timeout")
    public boolean timeoutEnabled;
    @XStreamAlias("loadingTime_70")
    public String loadingTime70;
    @XStreamAlias("loadingTime_100")
    public String loadingTime100;
    @XStreamAlias("hiddeLunchImgProsess")
    public String hideLaunchImgProcess;
    @XStreamAlias("clear_load_animation")
    public String clearLoadAnimation;
    @XStreamAlias("is_swipe")
    public String swipeMode;
    @XStreamOmitField
    public String charset = "utf-8";
    @XStreamAlias("CacheLimitSize")
    public int cacheLimitSize = 100;
    @XStreamOmitField
    public ArrayList<String> allowedUrls = new ArrayList<>();
    @XStreamAlias("is_pay")
    public boolean payEnabled;
    @XStreamAlias("is_login")
    public boolean loginEnabled;
    @XStreamAlias("is_portrait")
    public boolean portraitEnabled;
    @XStreamAlias("is_browser")
    public boolean browserEnabled;
    @XStreamAlias("is_imei")
    public boolean imeiEnabled;
    @XStreamAlias("is_exit_dialog")
    public boolean exitDialogEnabled;
    @XStreamAlias("is_adve")
    public boolean adEnabled;
    @XStreamAlias("file_upload_type")
    public int fileUploadType;
    @XStreamAlias("is_guid_images")
    public boolean guideImagesEnabled;
    @XStreamAlias("isGuideEvery")
    public boolean guideEveryTime;
    @XStreamAlias("isNetMethod")
    public boolean netMethodEnabled;
    @XStreamAlias("isCheckAppInstall")
    public boolean checkAppInstall;
    @XStreamAlias("jsDownloadFile")
    public boolean jsDownloadFile;
    @XStreamAlias("splashAnimator")
    public int splashAnimator;
    @XStreamAlias("jsAudioSwitch")
    public boolean jsAudioSwitch;
    @XStreamAlias("jsControlRefresh")
    public boolean jsControlRefresh;
    @XStreamAlias("keyListen")
    public boolean keyListenEnabled;
    @XStreamAlias("isPushSound")
    public boolean pushSoundEnabled;
    @XStreamAlias("isJsScreenshot")
    public boolean jsScreenshotEnabled;
    @XStreamAlias("jsButtonMethod")
    public String jsButtonMethod;
    @XStreamAlias("isOpenStep")
    public boolean openStepEnabled;
    @XStreamAlias("jsOpenXCX")
    public boolean jsOpenXcx;
    @XStreamAlias("isFloatBt")
    public boolean floatButtonEnabled;
    @XStreamAlias("floatBtLocation")
    public String floatButtonLocation;
    @XStreamOmitField
    public UiConfig uiConfig;
    @XStreamAlias("x5_video_full")
    public boolean x5VideoFullscreen;
    @XStreamAlias("isFree")
    public boolean freeEnabled;
    @XStreamAlias("hbMark")
    public String hbMark;
    @XStreamAlias("notification_icon")
    public String notificationIcon;
    @XStreamAlias("open_new_window")
    public boolean openNewWindow;
    /**
     * prepareTabBar writes this into the selected tab or the fallback tab.
     */
    @XStreamAlias("mainUrl")
    public String mainUrl;
    @XStreamAlias("enterType")
    public String enterType;
    @XStreamAlias("qrCallbackType")
    public String qrCallbackType;
    @XStreamAlias("exit_type")
    public String exitType;
    @XStreamAlias("exit_mode")
    public String exitMode;
    @XStreamAlias("adveType")
    public String adType;
    @XStreamAlias("api_adve")
    public String adApi;
    /**
     * prepareLeftMenu clears this when the left menu has no valid entries.
     */
    @XStreamAlias("is_left_menu")
    public boolean leftMenuEnabled;
    @XStreamAlias("left_menu_type")
    public String leftMenuType;
    @XStreamAlias("is_left_menu_top_image")
    public boolean leftMenuTopImage;
    @XStreamAlias("is_left_menu_top_image_circle")
    public boolean leftMenuTopImageCircle;
    @XStreamAlias("LeftBtn")
    public String leftButton;
    @XStreamAlias("RightBtn")
    public String rightButton;
    @XStreamAlias("api_updata")
    public String updateApi;
    @XStreamAlias("api_updata2")
    public String backupUpdateApi;
    /**
     * prepareTabBar may switch this off when no valid tab remains.
     */
    @XStreamAlias("is_bottom_menu")
    public boolean bottomMenuEnabled;
    @XStreamAlias("webType")
    public String webType;
    @XStreamAlias("userAgentType")
    public String userAgentType;
    @XStreamAlias("CustomUA")
    public String customUserAgent;
    @XStreamAlias("is_js_navigator")
    public boolean jsNavigatorEnabled;
    @XStreamAlias("is_js_BottomTab")
    public boolean jsBottomTabEnabled;
    @XStreamAlias("is_js_LeftMenu")
    public boolean jsLeftMenuEnabled;
    @XStreamAlias("is_js_screen")
    public boolean jsScreenEnabled;
    @XStreamAlias("is_location")
    public boolean locationEnabled;
    @XStreamAlias("is_copyrightBtn")
    public boolean copyrightButtonEnabled;
    @XStreamAlias("start_page_time")
    public String startPageTime;
    @XStreamAlias("back_key_func")
    public int backKeyFunction;
    @XStreamAlias("isIntentExternal")
    public boolean intentExternal;
    @XStreamAlias("appoint_browser")
    public String appointBrowser;
    @XStreamAlias("inid")
    public String initId;
    @XStreamAlias("isFinger")
    public boolean fingerprintEnabled;
    @XStreamAlias("is_ssid")
    public boolean ssidEnabled;
    @XStreamAlias("jsCallNativeNav")
    public boolean jsNativeNavEnabled;
    @XStreamAlias("interceptVideo")
    public boolean interceptVideo;
    @XStreamAlias("isReadResource")
    public boolean readResourceEnabled;
    @XStreamAlias("isReadContacts")
    public boolean readContactsEnabled;
    @XStreamAlias("isReadPhone")
    public boolean readPhoneEnabled;
    @XStreamAlias("is_Refresh")
    public boolean refreshEnabled;
    @XStreamAlias("IsAutoClearCache")
    public boolean autoClearCache;
    /**
     * Text read from the config. parseCacheTime converts it to cacheTimeMillis only when
     * clearCacheEnabled is set.
     */
    @XStreamAlias("CacheTime")
    public String cacheTime;
    /**
     * Set by parseCacheTime: the parsed CacheTime value when it is positive, otherwise -1.
     */
    @XStreamOmitField
    public long cacheTimeMillis;
    @XStreamAlias("IsBrightness")
    public boolean brightnessEnabled;
    @XStreamAlias("SlideHideNavWithTabLayout")
    public boolean slideHideNavWithTabLayout;
    @XStreamAlias("slideHideNavWithTabBar")
    public boolean slideHideNavWithTabBar;
    @XStreamAlias("controlHidenNavBar")
    public String navBarHidden;
    @XStreamAlias("controlHidenTabBar")
    public String tabBarHidden;
    @XStreamAlias("NavBarAlpha")
    public String navBarAlpha;
    @XStreamOmitField
    public String navBarAlphaValue;
    @XStreamAlias("TabbarAlpha")
    public String tabBarAlpha;
    @XStreamOmitField
    public String tabBarAlphaValue;
    @XStreamAlias("NavBarLeftBtnFunction")
    public String navBarLeftButtonFunction;
    @XStreamAlias("NavBarLineColor")
    public String navBarLineColor;
    @XStreamAlias("NavBarRightBtnFunction")
    public String navBarRightButtonFunction;
    @XStreamAlias("TabBarLineColor")
    public String tabBarLineColor;
    @XStreamAlias("nav_back_icon")
    public String navBackIcon;
    @XStreamAlias("is_push_message")
    public boolean pushMessageEnabled;
    @XStreamAlias("is_tag_push")
    public boolean tagPushEnabled;
    @XStreamOmitField
    public String pendingPushTag;
    @XStreamAlias("wx_mch_id")
    public String wxMchId;
    @XStreamAlias("wx_mch_key")
    public String wxMchKey;
    @XStreamAlias("wx_pay_notif_url")
    public String wxPayNotifyUrl;
    @XStreamAlias("isLongClick")
    public boolean longClickEnabled;
    @XStreamAlias("longClickSaveImage")
    public boolean longClickSaveImage;
    @XStreamAlias("longClickCopyImageUrl")
    public boolean longClickCopyImageUrl;
    @XStreamAlias("longClickCopyUrl")
    public boolean longClickCopyUrl;
    @XStreamAlias("guide_images")
    public GuideImages guideImages;
    @XStreamOmitField
    public ArrayList<String> historyUrls;
    /**
     * Maps a string code to a drawable id; initIconMap builds it during load.
     */
    @XStreamOmitField
    public Map<String, Integer> iconResources;
    /**
     * Filled from the database on first use by getIpRecords and then reused.
     */
    @XStreamOmitField
    public List<IpRecord> ipRecords;

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageTitle() {
        return this.pageTitle;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    /**
     * Private, so instances come only from getInstance or setInstance. The layout config is parsed
     * here once, and load later edits it in place.
     */
    private AppConfig(Context context) {
        this.context = context;
        layoutConfig = LayoutConfigParser.parse(context);
    }

    /**
     * prepareTabBar and prepareLeftMenu read and change this during load.
     */
    @XStreamOmitField
    public LayoutConfig layoutConfig;


    /**
     * Replaces the shared instance without running load. The caller must call load on the new
     * object before its derived fields are used.
     */
    public static void setInstance(AppConfig appConfig) {
        instance = appConfig;
    }


    /**
     * An instance must already exist. The context is stored first because loadReplaceConfig reads
     * the field, not a parameter. The tab bar and left menu are trimmed before anything else reads
     * them, and uiConfig is loaded only once even if load runs again.
     */
    public AppConfig load(Context context) {
        this.context = context;
        if (instance == null) {
            throw new IllegalStateException("先调用getInstance()方法");
        }
        if (uiConfig == null) uiConfig = UiConfigLoader.load(context);
        prepareTabBar(context);
        prepareLeftMenu(context);
        // The alpha strings are normalized once here, so views can use the Value fields directly.
        navBarAlphaValue = CommonUtil.formatAlpha(navBarAlpha);
        tabBarAlphaValue = CommonUtil.formatAlpha(tabBarAlpha);
        applyColors(context);
        initIconMap();
        parseCacheTime();
        loadReplaceConfig();
        return this;
    }

    /**
     * Runs only when readResourceEnabled is set and reads the asset config/replace. On bad JSON
     * the error is printed and the earlier map stays in place.
     */
    private void loadReplaceConfig() {
        if (readResourceEnabled) {
            Gson gson = new Gson();
            String replaceJson = CommonUtil.readAsset(context, "config/replace");
            try {
                // Passing the current map's class lets Gson build the same map type. The
                // assignment replaces the static map for every user of ReplaceConfig.
                ReplaceConfig.replaceMap = gson.fromJson(replaceJson, ReplaceConfig.replaceMap.getClass());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Worked cases with clearCacheEnabled on: "3600" stores 3600, while "0", "-5", "abc" or null
     * all store -1, because Long.parseLong throws NumberFormatException on the last two. With
     * clearCacheEnabled off the result is always -1. The number is stored as parsed, with no unit
     * scaling.
     */
    private void parseCacheTime() {
        if (clearCacheEnabled) {
            long cacheTime = -1;
            try {
                cacheTime = Long.parseLong(this.cacheTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (cacheTime > 0) {
                this.cacheTimeMillis = cacheTime;
            } else {
                this.cacheTimeMillis = -1;
            }
        } else {
            this.cacheTimeMillis = -1;
        }
    }

    /**
     * removeInvalidTabBarItems runs first, so a tab list that the cleanup empties falls into the
     * single-tab branch.
     */
    private void prepareTabBar(Context context) {

        removeInvalidTabBarItems();
        // Without a usable bottom menu, fall back to a single tab showing the main url
        if (!bottomMenuEnabled || (bottomMenuEnabled && layoutConfig != null && layoutConfig.getTabBar().getItems().isEmpty())) {
            // The replacement tab is selected at index 0, and bottomMenuEnabled is cleared. Later
            // code therefore treats the bottom menu as off while it still holds one item whose url
            // is mainUrl.
            layoutConfig.getTabBar().setSelectedIndex(0);
            List<LayoutItem> defaultItems = new ArrayList<>();
            LayoutItem defaultItem = new LayoutItem();
            defaultItem.setUrl(this.mainUrl);
            defaultItem.setIcon("");
            defaultItems.add(defaultItem);
            defaultItem.setSelected(true);
            layoutConfig.getTabBar().setItems(defaultItems);
            bottomMenuEnabled = false;
        } else if (bottomMenuEnabled && layoutConfig != null && !layoutConfig.getTabBar().getItems().isEmpty()) {
            // The stored index is checked against the trimmed list. For example, with 2 items left
            // and index 3, the index resets to 0 and the first tab gets mainUrl instead.
            int selected = layoutConfig.getTabBar().getSelectedIndex();
            LayoutItem item;
            if (selected <= layoutConfig.getTabBar().getItems().size() - 1) {
                item = layoutConfig.getTabBar().getItems().get(selected);
            } else {
                layoutConfig.getTabBar().setSelectedIndex(0);
                item = layoutConfig.getTabBar().getItems().get(0);
            }
            // The selected tab's url is overwritten with mainUrl, so the first page shown is
            // always the main url.
            item.setUrl(this.mainUrl);
        }
    }


    /**
     * Turns the left menu off when no entry survives the cleanup, including when the menu was
     * empty to begin with.
     */
    private void prepareLeftMenu(Context context) {

        removeInvalidLeftMenuItems();
        if (layoutConfig.getLeftMenu().getItems().isEmpty()) {
            leftMenuEnabled = false;
        }
    }

    private void removeInvalidTabBarItems() {
        if (this.bottomMenuEnabled && layoutConfig != null && !layoutConfig.getTabBar().getItems().isEmpty()) {
            List<LayoutItem> layouts = layoutConfig.getTabBar().getItems();
            LayoutItem layoutItem;
            // The loop walks backwards, so removing index i does not shift the entries still to be
            // checked.
            for (int i = layouts.size() - 1; i >= 0; i--) {
                layoutItem = layouts.get(i);
                // A tab is dropped when it has neither an icon nor a selected icon, or when either
                // text color is missing. For example, an item with an icon but no
                // selectedTextColor is removed.
                if ((TextUtils.isEmpty(layoutItem.getIcon()) && TextUtils.isEmpty(layoutItem.getSelectedIcon())) || TextUtils.isEmpty(layoutItem.getTextColor()) || TextUtils.isEmpty(layoutItem.getSelectedTextColor())) {
                    layoutConfig.getTabBar().getItems().remove(i);
                }
            }
        }
    }

    private void removeInvalidLeftMenuItems() {
        if (this.leftMenuEnabled && layoutConfig != null && !layoutConfig.getLeftMenu().getItems().isEmpty()) {
            List<LayoutItem> layouts = layoutConfig.getLeftMenu().getItems();
            LayoutItem layoutItem;
            for (int i = layouts.size() - 1; i >= 0; i--) {
                layoutItem = layouts.get(i);
                // A left-menu entry survives only if it has an icon or an icon url, and a
                // non-empty title.
                if (TextUtils.isEmpty(layoutItem.getIcon()) && TextUtils.isEmpty(layoutItem.getIconUrl())) {
                    layoutConfig.getLeftMenu().getItems().remove(i);
                } else if (TextUtils.isEmpty(layoutItem.getTitle())) {
                    layoutConfig.getLeftMenu().getItems().remove(i);
                }
            }
        }
    }


    /**
     * Color.parseColor throws on null or unparseable strings. So statusBarColor must always be
     * valid, and navColor and navTextColor must be valid whenever navEnabled is set.
     */
    private void applyColors(Context context) {
        if (navEnabled) {
            navColorValue = Color.parseColor(navColor);
            navTextColorValue = Color.parseColor(navTextColor);
        }
        statusBarColorValue = Color.parseColor(statusBarColor);
        // The adapters treat -1 from ResourceUtil.getResourceId as no resource, so
        // leftBgImageValue may hold -1.
        leftBgImageValue = ResourceUtil.getResourceId(context, leftBgImage);
    }


    /**
     * Double-checked locking: the unlocked check keeps the common path free of the lock, and the
     * second check inside the lock stops two threads from each creating an instance. The context
     * passed on later calls is ignored.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig(context);
                }
            }
        }
        return instance;
    }


    @XStreamOmitField
    public String pendingText;

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public ArrayList<String> getHistoryUrls() {
        return this.historyUrls;
    }

    public List<IpRecord> getIpRecords() {
        // Once a query succeeds, the list is cached and returned on every later call.
        if (ipRecords != null) return ipRecords;
        try {
            ipRecords = MainApplication.ipDao.queryAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ipRecords;
    }

    /**
     * Several codes share a drawable: "6", "15" and "16" all map to js_back. Each load rebuilds
     * the map from scratch.
     */
    private void initIconMap() {
        iconResources = new HashMap<>();
        iconResources.put("0", R.drawable.js_share);
        iconResources.put("1", R.drawable.js_qr);
        iconResources.put("2", R.drawable.js_about);
        iconResources.put("3", R.drawable.js_clear);
        iconResources.put("4", R.drawable.js_link);
        iconResources.put("5", R.drawable.js_go);
        iconResources.put("6", R.drawable.js_back);
        iconResources.put("15", R.drawable.js_back);
        iconResources.put("16", R.drawable.js_back);
        iconResources.put("7", R.drawable.js_refresh);
        iconResources.put("8", R.drawable.js_close);
        iconResources.put("9", R.drawable.js_slide);
    }
}
