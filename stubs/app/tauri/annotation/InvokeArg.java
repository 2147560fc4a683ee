// Stand-in for the plugin host's @InvokeArg marker; the host itself cannot be had here.
package app.tauri.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InvokeArg {}
