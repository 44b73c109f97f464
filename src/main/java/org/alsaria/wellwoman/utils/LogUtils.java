/*
 * Writes a tag and message to Android's debug-level log.
 */
package org.alsaria.wellwoman.utils;

import android.util.Log;

public class LogUtils {
    public static void Print(String key, String value) {
        Log.d(key, value);
    }
}
