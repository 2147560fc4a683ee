/*
 * Exposes a Tauri command that opens a cached attachment in another installed app. The path
 * argument is parsed into OpenAttachmentArgs, canonicalized and checked against the no-open cache
 * folder, then turned into a content URI through the app's FileProvider, whose authority is the
 * package name plus ".fileprovider". A view intent is tried first and a quick-view intent second,
 * and the invoke is resolved on success or rejected with a message.
 */
package com.midelor.no;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.tauri.annotation.Command;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;

import java.io.File;

@TauriPlugin
public final class AttachmentViewerPlugin extends Plugin {
    /**
     * Kept so the command can reach the application context for the provider, the content resolver
     * and starting activities.
     */
    public final Activity activity;

    public AttachmentViewerPlugin(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Command
    public final void open(Invoke invoke) {
        try {
            Context context = this.activity.getApplicationContext();
            File cacheRoot = new File(context.getCacheDir(), "no-open").getCanonicalFile();
            // Canonical paths resolve ".." and symlinks before the prefix check, so
            // cache/no-open/../other.txt becomes cache/other.txt and is refused.
            File file = new File(invoke.parseArgs(OpenAttachmentArgs.class).getPath()).getCanonicalFile();
            // Only files inside the viewer cache may be shared with other apps
            if (!file.isFile() || !file.toPath().startsWith(cacheRoot.toPath())) {
                // Path.startsWith compares whole name elements, so a sibling folder such as
                // no-open2 fails the check as well.
                invoke.reject("Attachment is outside the viewer cache");
                return;
            }

            Uri uri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".fileprovider",
                file
            );
            // A null type from the resolver falls back to the generic binary type below.
            String contentType = context.getContentResolver().getType(uri);
            if (contentType == null) {
                contentType = "application/octet-stream";
            }
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setDataAndType(uri, contentType);
            // The clip data and read-grant flag let the receiving app read the content URI. The
            // new-task flag is required because startActivity is called on the application
            // context, not an activity.
            viewIntent.setClipData(ClipData.newRawUri("attachment", uri));
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Built exactly like viewIntent except for the action.
            Intent quickViewIntent = new Intent(Intent.ACTION_QUICK_VIEW);
            quickViewIntent.setDataAndType(uri, contentType);
            quickViewIntent.setClipData(ClipData.newRawUri("attachment", uri));
            quickViewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            quickViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Fall back to a quick-view handler when no app handles a plain view
            try {
                context.startActivity(viewIntent);
            } catch (ActivityNotFoundException exception) {
                try {
                    context.startActivity(quickViewIntent);
                } catch (ActivityNotFoundException ignored) {
                    invoke.reject("No installed app can open this attachment");
                    return;
                }
            }
            // Reached only after one of the two starts succeeded.
            invoke.resolve();
        } catch (Exception exception) {
            // Catches failures such as IOException from canonicalization or
            // IllegalArgumentException from getUriForFile when the file is outside the provider's
            // configured roots.
            String message = exception.getMessage();
            invoke.reject(message == null ? "Could not open attachment" : message);
        }
    }
}
