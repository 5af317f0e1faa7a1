/*
 * Reads bundled asset text, and turns a 0-to-1 opacity into the alpha byte of a colour string.
 */
package com.telvolio.webapp.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtil {

    /** The asset's text (UTF-8), or null when it can't be read. */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Chunks are joined as bytes and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** An opacity from 0 to 1 as the two hex digits of an #AARRGGBB colour; "FF" when empty or not a number. */
    public static String formatAlpha(String alpha) {
        if (TextUtils.isEmpty(alpha)) return "FF";
        try {
            // The product is truncated, not rounded: "0.5" gives 127.5, then 127, then "7F"; "1"
            // gives 255, then "FF".
            return String.format("%02X", (int) (Float.parseFloat(alpha) * 255));
        } catch (NumberFormatException e) {
            return "FF";
        }
    }
}
