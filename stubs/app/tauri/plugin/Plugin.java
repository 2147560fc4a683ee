// Stand-in for the plugin host's Plugin base class; the host itself cannot be had here.
package app.tauri.plugin;

import android.app.Activity;

public abstract class Plugin {
    /**
     * Ignores the activity, unlike Tauri's Plugin, which keeps it.
     */
    public Plugin(Activity activity) {}
}
