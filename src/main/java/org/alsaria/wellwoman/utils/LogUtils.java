package org.alsaria.wellwoman.utils;

public class LogUtils {
    public static void Print(String key, String value) {
    }
}
