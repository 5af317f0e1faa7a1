/*
 * Prints what the started app shows instead of asserting it: the WebView's URL, each top-menu
 * row's title, text size and colour, and each float cell's label and whether it has an icon. It
 * then taps every top-menu row and every float icon in order, printing the URL each tap loads.
 * Nothing is reset between taps, so each printed URL is simply the last one loaded.
 */
package com.telvolio.webapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.shubaapp.union.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android would (MainApplication, then the launcher MainActivity) on the
 * config in src/main/assets/config, prints what its screen shows, then taps each top-menu row and float icon.
 * Not a test: run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same start as AppTest: setup, then idle the main looper so posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webView);
        System.out.println("WebView: " + shadowOf(webView).getLastLoadedUrl());
        RecyclerView topMenu = activity.findViewById(R.id.topMenu);
        for (int i = 0; i < topMenu.getChildCount(); i++) {
            TextView title = topMenu.getChildAt(i).findViewById(R.id.text);
            // The size is printed in pixels, as getTextSize returns it, and the colour as eight
            // hex digits, alpha first.
            System.out.printf("top menu row: \"%s\", %.0fpx, #%08X%n", title.getText(), title.getTextSize(), title.getCurrentTextColor());
        }
        RecyclerView floatMenu = activity.findViewById(R.id.floatMenu);
        for (int i = 0; i < floatMenu.getChildCount(); i++) {
            View cell = floatMenu.getChildAt(i);
            ImageView icon = cell.findViewById(R.id.imageView);
            TextView label = cell.findViewById(R.id.textView);
            System.out.println("float cell: \"" + label.getText() + "\", " + (icon.getDrawable() == null ? "no icon" : "icon"));
        }
        for (int i = 0; i < topMenu.getChildCount(); i++) {
            topMenu.getChildAt(i).performClick();
            System.out.println("tap top menu row " + (i + 1) + ": WebView opens " + shadowOf(webView).getLastLoadedUrl());
        }
        for (int i = 0; i < floatMenu.getChildCount(); i++) {
            // As in AppTest, the tap goes to the icon view inside the cell rather than to the
            // cell.
            floatMenu.getChildAt(i).findViewById(R.id.imageView).performClick();
            System.out.println("tap float icon " + (i + 1) + ": WebView opens " + shadowOf(webView).getLastLoadedUrl());
        }
    }
}
