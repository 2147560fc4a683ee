/*
 * Holds the path argument that the open command parses from its invoke payload.
 */
package com.midelor.no;

import app.tauri.annotation.InvokeArg;

@InvokeArg
public final class OpenAttachmentArgs {
    public String path;

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }
}
