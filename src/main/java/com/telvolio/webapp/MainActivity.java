/*
 * Shows the app's web page and its two menus from the shared AppConfig, which MainApplication has
 * already filled and prepared before any activity starts. onCreate opens the selected tab-bar
 * item's URL in the WebView. It fills a vertical list from the left-menu items and a horizontal
 * list from the float-menu items, then applies the configured splash transition. Both list
 * adapters receive this activity. A tap on either kind of item comes back through one of the
 * menuItemClick overloads, and both only reload the same WebView.
 */
package com.telvolio.webapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.shubaapp.union.R;
import com.telvolio.webapp.adapter.FloatMenuAdapter;
import com.telvolio.webapp.adapter.TopMenuAdapter;
import com.telvolio.webapp.animation.TransitionHelper;
import com.telvolio.webapp.config.AppConfig;
import com.telvolio.webapp.modes.FloatMenuItem;
import com.telvolio.webapp.uiconfig.LayoutItem;
import com.telvolio.webapp.uiconfig.LayoutMenu;
import com.telvolio.webapp.views.MenuItemClickListener;

public class MainActivity extends Activity implements MenuItemClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which otherwise finds no views.
        setContentView(R.layout.activity_main);
        AppConfig config = AppConfig.getInstance(this);
        LayoutMenu tabBar = config.layoutConfig.getTabBar();
        webView = findViewById(R.id.webView);
        // get throws if the tab list is empty or the index is out of range; AppConfigTest expects
        // load to leave at least one tab and to reset an out-of-range index to 0.
        webView.loadUrl(tabBar.getItems().get(tabBar.getSelectedIndex()).getUrl());

        RecyclerView topMenu = findViewById(R.id.topMenu);
        topMenu.setLayoutManager(new LinearLayoutManager(this));
        topMenu.setAdapter(new TopMenuAdapter(this, config.layoutConfig.getLeftMenu().getItems(),
                config.navTextColor, config.navBarLineColor));

        RecyclerView floatMenu = findViewById(R.id.floatMenu);
        floatMenu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        floatMenu.setAdapter(new FloatMenuAdapter(this, config.uiConfig.getFloatMenu()));

        TransitionHelper transitionHelper = new TransitionHelper();
        // One splashAnimator value picks both the pending enter and exit animations and the window
        // animation style; AppTest expects style 5 to give fade_in, fade_out and fadeAnimation.
        transitionHelper.applyTransition(config.splashAnimator, this);
        getWindow().setWindowAnimations(transitionHelper.getTransitionStyle(config.splashAnimator));
    }

    @Override
    public void menuItemClick(FloatMenuItem item) {
        webView.loadUrl(item.getUrl());
    }

    @Override
    public void menuItemClick(LayoutItem item) {
        webView.loadUrl(item.getUrl());
    }
}
