/*
 * Checks that PermissionHelper.hasPermissions is true for an empty list and otherwise only when
 * every listed permission is granted, and that Logger's buildTag gives Tauri alone or Tauri
 * followed by each part after a slash.
 */
package com.midelor.no;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void hasPermissions() {
        var app = RuntimeEnvironment.getApplication();
        String c = "android.permission.CAMERA";
        assertTrue(PermissionHelper.hasPermissions(app, new String[0]));
        Shadows.shadowOf(app).grantPermissions(c);
        assertTrue(PermissionHelper.hasPermissions(app, new String[] {c}));
        assertFalse(PermissionHelper.hasPermissions(app, new String[] {c, "android.permission.RECORD_AUDIO"}));
    }

    @Test
    public void buildTag() {
        assertEquals("Tauri", Logger.Companion.buildTag());
        assertEquals("Tauri/a/b", Logger.Companion.buildTag("a", "b"));
    }
}
