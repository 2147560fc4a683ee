/*
 * Builds log tags under a fixed Tauri prefix.
 */
package com.midelor.no;

import android.text.TextUtils;

public final class Logger {

    public static final class Companion {
        /**
         * With no subtags returns "Tauri"; otherwise joins them, so ("ipc", "web") gives
         * "Tauri/ipc/web".
         */
        public static String buildTag(String... subtags) {
            if (subtags.length == 0) {
                return "Tauri";
            }
            return "Tauri/" + TextUtils.join("/", subtags);
        }
    }
}
