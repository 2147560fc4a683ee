/*
 * Checks whether every permission in a list is granted.
 */
package com.midelor.no;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionHelper {
    /**
     * Returns false at the first check not equal to 0 (PERMISSION_GRANTED); an empty array yields
     * true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }
}
