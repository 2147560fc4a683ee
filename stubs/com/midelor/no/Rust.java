// Stand-in for the app's native side, which cannot be had here: it keeps, in order, each message
// that Ipc forwards with the web view's id and the client's ipc context.
package com.midelor.no;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Rust {
    public static final List<Object[]> received = new CopyOnWriteArrayList<>();

    public static void ipc(int webViewId, Object ipcContext, String message) {
        received.add(new Object[] {webViewId, ipcContext, message});
    }
}
