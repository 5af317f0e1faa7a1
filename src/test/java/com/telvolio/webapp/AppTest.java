/*
 * Runs the app under Robolectric as a device would: MainApplication fills the config from the
 * shipped assets, then each test builds MainActivity. The tests check what the WebView, the top
 * menu and the float menu show, and what a tap opens. Because AppConfig is a static singleton,
 * every test drops it afterwards. The IP-record tests use the static ipDao directly through
 * SQLite.
 */
package com.telvolio.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shubaapp.union.R;
import com.telvolio.webapp.animation.TransitionHelper;
import com.telvolio.webapp.config.AppConfig;
import com.telvolio.webapp.db.entity.IpRecord;
import com.telvolio.webapp.uiconfig.UiConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app from its start: MainApplication on the shipped config, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Without this, the next test's getInstance would return the instance this test built or
     * changed; Robolectric starts a new MainApplication for each test, and it fills whatever
     * getInstance returns.
     */
    @After
    public void forgetConfig() {
        AppConfig.setInstance(null);
    }

    private static MainActivity start() {
        // setup drives create, start, resume and visible, so the RecyclerViews are attached and
        // laid out; idling the main looper then runs anything posted during those steps.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String shownUrl(MainActivity activity) {
        // The shadow records the URL last passed to loadUrl; nothing is fetched under Robolectric.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void startShowsTheMainUrlWithTheConfiguredTransition() {
        MainActivity activity = start();
        assertEquals("https://www.example.com/", shownUrl(activity));
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertEquals(R.style.fadeAnimation, activity.getWindow().getAttributes().windowAnimations);
    }

    @Test
    public void topMenuRowShowsItsItemAndOpensItsUrl() {
        MainActivity activity = start();
        RecyclerView topMenu = activity.findViewById(R.id.topMenu);
        // Two rows, one per shipped left-menu item; row 1 is the second item. Its text colour
        // equals the navTextColorValue that AppConfigTest expects.
        assertEquals(2, topMenu.getChildCount());
        TextView title = topMenu.getChildAt(1).findViewById(R.id.text);
        assertEquals("About", title.getText().toString());
        assertEquals(16f, title.getTextSize(), 0);
        assertEquals(Color.parseColor("#212121"), title.getCurrentTextColor());
        ColorDrawable divider = (ColorDrawable) topMenu.getChildAt(1).findViewById(R.id.ivDivider).getBackground();
        assertEquals(Color.parseColor("#BDBDBD"), divider.getColor());
        // A tap on the row reaches menuItemClick(LayoutItem), which reloads the WebView.
        topMenu.getChildAt(1).performClick();
        assertEquals("https://www.example.com/about", shownUrl(activity));
    }

    @Test
    public void floatCellShowsItsIconAndLabelAndItsIconOpensItsUrl() {
        MainActivity activity = start();
        RecyclerView floatMenu = activity.findViewById(R.id.floatMenu);
        assertEquals(2, floatMenu.getChildCount());
        ImageView icon = floatMenu.getChildAt(0).findViewById(R.id.imageView);
        // The icon is checked by the drawable resource it was created from, since btnImage is a
        // drawable name; the tap goes to the icon view, not to the whole cell.
        assertEquals(R.drawable.js_share, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("Share", ((TextView) floatMenu.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        icon.performClick();
        assertEquals("https://www.example.com/share", shownUrl(activity));
    }

    @Test
    public void floatItemWithAnUnknownImageAndNoLabelShowsNeither() {
        // Replacing uiConfig on the singleton works because MainApplication has already run and
        // MainActivity reads uiConfig in onCreate; Gson's reader accepts the single-quoted JSON.
        AppConfig.getInstance(RuntimeEnvironment.getApplication()).uiConfig = new Gson().fromJson(
                "{'floatMenu': [{'btnImage': 'no_such_image', 'btnText': '', 'url': 'https://www.example.com/x'}]}", UiConfig.class);
        RecyclerView floatMenu = start().findViewById(R.id.floatMenu);
        // The unknown drawable name sets no drawable, and the empty btnText leaves the label
        // empty.
        assertNull(((ImageView) floatMenu.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
        assertEquals("", ((TextView) floatMenu.getChildAt(0).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void transitionStylesOneToFiveGiveTheirAnimationsAndOthersNone() {
        MainActivity activity = start();
        TransitionHelper helper = new TransitionHelper();
        int[][] expected = {
                {R.anim.pull_in_left, R.anim.push_out_right, R.style.pullLeftPushRightAnimation},
                {R.anim.pull_in_right, R.anim.push_out_left, R.style.pullRightPushLeftAnimation},
                {R.anim.pull_in_top, R.anim.push_out_bottom, R.style.pullTopPushBottomAnimation},
                {R.anim.push_in_bottom, R.anim.push_out_top, R.style.pullBottomPushTopAnimation},
                {R.anim.fade_in, R.anim.fade_out, R.style.fadeAnimation}};
        // Row style - 1 holds the enter animation, exit animation and window style for each style
        // from 1 to 5.
        for (int style = 1; style <= 5; style++) {
            helper.applyTransition(style, activity);
            assertEquals(expected[style - 1][0], shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            assertEquals(expected[style - 1][1], shadowOf(activity).getPendingTransitionExitAnimationResourceId());
            assertEquals(expected[style - 1][2], helper.getTransitionStyle(style));
        }
        // The loop ends on style 5, which sets fade_in; after style 0 the enter animation still
        // reads fade_in, while the window style for 0 is 0.
        helper.applyTransition(0, activity);
        assertEquals(R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(0, helper.getTransitionStyle(0));
    }

    @Test
    public void ipRecordsAreTheStoredRowsReadOnce() {
        AppConfig config = AppConfig.getInstance(RuntimeEnvironment.getApplication());
        // The table starts empty, so the first call returns an empty list and keeps it.
        List<IpRecord> empty = config.getIpRecords();
        assertTrue(empty.isEmpty());
        for (String ip : new String[]{"127.0.0.2", "127.0.0.1"}) {
            ContentValues values = new ContentValues();
            values.put("ip", ip);
            // Rows go straight into the table through the helper's writable database, so their ids
            // rise in insertion order.
            MainApplication.ipDao.getWritableDatabase().insert("ip_record", null, values);
        }
        // The same list object comes back, so rows added after the first call stay unseen on this
        // AppConfig.
        assertSame(empty, config.getIpRecords());
        AppConfig.setInstance(null);
        List<IpRecord> records = AppConfig.getInstance(RuntimeEnvironment.getApplication()).getIpRecords();
        assertEquals(2, records.size());
        assertEquals("127.0.0.2", records.get(0).ip);
        assertEquals("127.0.0.1", records.get(1).ip);
    }

    @Test
    public void ipRecordsAreNullWhenTheStoreFails() {
        // The next test's MainApplication.onCreate assigns a new dao, so the null lasts only for
        // this test.
        MainApplication.ipDao = null;
        // A failing store is reported as null, not as an empty list.
        assertNull(AppConfig.getInstance(RuntimeEnvironment.getApplication()).getIpRecords());
    }
}
