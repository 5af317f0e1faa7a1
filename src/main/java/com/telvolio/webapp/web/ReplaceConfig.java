/*
 * A single static map shared by the whole process; AppConfigTest expects load to map a web URL to
 * an asset path in it.
 */
package com.telvolio.webapp.web;

import java.util.HashMap;
import java.util.Map;

public class ReplaceConfig {
    /** URL to the asset that stands in for it, read from the asset config/replace. */
    public static Map<String, String> replaceMap = new HashMap<>();
}
