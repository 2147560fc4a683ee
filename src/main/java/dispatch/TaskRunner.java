/*
 * Runs one of several deferred actions as a Runnable, chosen by `kind`, on a `target` object with
 * one `argument`. It delivers a typeface, wraps a callback, runs the native update check and
 * resolves or rejects the Tauri call, opens the unknown-sources settings screen for the app, or
 * loads a URL into a WebView. Any other kind runs a command and then notifies its executor.
 */
package dispatch;

import a.D_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.webkit.WebView;

import app.tauri.plugin.Invoke;

import com.midelor.no.NativeUpdaterPlugin;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunner implements Runnable {

    /**
     * The target and argument must have the types that the chosen branch casts them to.
     */
    public TaskRunner(int kind, Object target, Object argument)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;

    }
    public final Object argument;
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        Object tgt = this.target;
        Object arg =  this.argument;
        switch (this.kind) {
            case 0:
                b_2 fontCallback = (b_2) tgt;
                Typeface typeface = (Typeface) arg;
                fontCallback.h(typeface);
                return;
            case 1:
                g.i host = (g.i) tgt;
                D_2 callback = (D_2) arg;

                host.d.a(new a.f_2(callback, host));
                return;
            case 2:
                NativeUpdaterPlugin plugin = (NativeUpdaterPlugin) tgt;
                Invoke invoke = (Invoke) arg;
                AtomicBoolean installInProgress = plugin.installInProgress;
                try {
                    Log.i("NO_NATIVE_UPDATE", "check started");
                    Map result = plugin.fetchAndInstall();
                    Log.i("NO_NATIVE_UPDATE", "check finished status=" + result.get("status"));
                    invoke.resolveObject(result);
                } catch (Exception e) {
                    Log.e("NO_NATIVE_UPDATE", "check failed", e);
                    String msg = e.getMessage();
                    invoke.reject(msg != null ? msg : "Native update failed");
                } finally {
                    // Clears the flag on both success and failure so a later check can start.
                    installInProgress.set(false);
                }
                return;
            case 3:
                NativeUpdaterPlugin updater = (NativeUpdaterPlugin) tgt;
                Context context = (Context) arg;
                // Builds the `package:` URI from the context's package name, so the settings
                // screen opens for this app.
                updater.activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.getPackageName())));
                return;
            case 4:
                WebView view = (WebView) tgt;
                String url = (String) arg;
                view.loadUrl(url);
                return;
            default:
                // Covers every kind other than 0 to 4. `getClass()` throws on a null executor
                // before the command runs, and `a()` runs even if the command throws.
                g.n_2 executor = (g.n_2) tgt;
                Runnable command = (Runnable) arg;
                executor.getClass();
                try {
                    command.run();
                    return;
                } finally {
                    executor.a();
                }
        }
    }
}
