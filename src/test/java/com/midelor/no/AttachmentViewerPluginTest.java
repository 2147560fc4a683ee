/*
 * Robolectric tests of AttachmentViewerPlugin.open, run through a real Invoke on a new
 * MainActivity, reading the started activity from the shadow application. A file in the cache's
 * no-open folder must go out as a content URI with read permission, by ACTION_VIEW or, when only a
 * quick viewer exists, by ACTION_QUICK_VIEW. Other paths, missing files and a missing path are
 * rejected and start nothing.
 */
package com.midelor.no;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.tauri.plugin.Invoke;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AttachmentViewerPluginTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowApplication host = shadowOf(activity.getApplication());
    private final File cache = new File(activity.getCacheDir(), "no-open");
    private final File note = new File(cache, "note.txt");
    private final Uri noteUri = Uri.parse("content://com.midelor.no.fileprovider/no-open/note.txt");

    public AttachmentViewerPluginTest() throws Exception {
        cache.mkdirs();
        note.createNewFile();
        // With this on, starting an intent that no registered activity handles throws instead of
        // being recorded, so a start only succeeds once installApp has added a matching app.
        host.checkActivities(true);
        // Each test has its own cache folder here; FileProvider would keep the first one it saw.
        ReflectionHelpers.<HashMap<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void opensACachedFileWithAViewer() throws Exception {
        installApp("viewer", Intent.ACTION_VIEW);

        assertEquals("resolved", open(note.getPath()));
        Intent view = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(noteUri, view.getData());
        assertEquals("text/plain", view.getType());
        // The URI goes out both as data and as the first ClipData item, and the flags must be
        // exactly read grant plus new task.
        assertEquals(noteUri, view.getClipData().getItemAt(0).getUri());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags());
    }

    @Test
    public void fallsBackToQuickViewThenRejects() throws Exception {
        assertEquals("No installed app can open this attachment", open(note.getPath()));
        assertNull(host.getNextStartedActivity());

        installApp("quickviewer", Intent.ACTION_QUICK_VIEW);
        assertEquals("resolved", open(note.getPath()));
        Intent quickView = host.getNextStartedActivity();
        assertEquals(Intent.ACTION_QUICK_VIEW, quickView.getAction());
        assertEquals(noteUri, quickView.getData());
    }

    @Test
    public void rejectsPathsOutsideTheCacheMissingFilesAndNoPath() throws Exception {
        installApp("viewer", Intent.ACTION_VIEW);
        File outside = new File(activity.getFilesDir(), "secret.txt");
        outside.createNewFile();
        // This file exists, so the ../ path below is refused for where it points, not for being
        // missing; the plugin must resolve the path before checking it.
        new File(activity.getCacheDir(), "secret.txt").createNewFile();

        // A file outside the folder, a ../ path that climbs out of it and a missing file inside it
        // all share one message; the path doubles as the assertion's failure text.
        for (String path : new String[] {outside.getPath(), cache.getPath() + "/../secret.txt", cache.getPath() + "/gone.txt"}) {
            assertEquals(path, "Attachment is outside the viewer cache", open(path));
        }
        assertEquals("Could not open attachment", open(null));
        assertNull(host.getNextStartedActivity());
    }

    /**
     * The filter takes the action, the DEFAULT category and text/plain; implicit starts only match
     * filters that list DEFAULT.
     */
    private void installApp(String name, String action) throws Exception {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName component = new ComponentName("com.example." + name, name);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packages.addActivityIfNotPresent(component);
        packages.addIntentFilterForActivity(component, filter);
    }

    /** Runs the command as the host does and gives "resolved" or the rejection's message. */
    private String open(String path) throws Exception {
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        // A null path sends an empty JSON object; other paths are pasted in unescaped, which works
        // because the test paths hold no quotes or backslashes.
        new AttachmentViewerPlugin(activity).open(new Invoke(path == null ? "{}" : "{\"path\":\"" + path + "\"}", outcome));
        try {
            // A command that never settles makes get throw TimeoutException after one second,
            // which fails the test.
            outcome.get(1, SECONDS);
            return "resolved";
        } catch (ExecutionException rejection) {
            return rejection.getCause().getMessage();
        }
    }
}
