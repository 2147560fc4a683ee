/*
 * Configures the window's bars through an API-level-specific helper chosen at startup, then hands
 * creation on to TauriActivity. Both style objects and both dark flags are passed together in one
 * call.
 */
package com.midelor.no;

import a.E_2;
import a.F_2;
import a.o_2;
import a.p_2;
import a.q_2;
import a.r_2;
import a.s_2;
import a.t_2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

public final class MainActivity extends TauriActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The navigation bar style differs from the status bar style only in its first two
        // arguments.
        F_2 statusBarStyle = new F_2(0, 0, E_2.e);
        F_2 navigationBarStyle = new F_2(
            o_2.a,
            o_2.b,
            E_2.e
        );

        View view = getWindow().getDecorView();
        // Both flags come from the same call on the same resources, so they always hold the same
        // value.
        boolean isStatusBarDark = E_2.e.d(view.getResources());
        boolean isNavigationBarDark = E_2.e.d(view.getResources());
        // Pick the edge-to-edge implementation matching the platform version
        Q1.a_2 edgeToEdge = Build.VERSION.SDK_INT >= 30
            ? new t_2()
            : Build.VERSION.SDK_INT >= 29
                ? new s_2()
                : Build.VERSION.SDK_INT >= 28
                    ? new r_2()
                    : Build.VERSION.SDK_INT >= 26
                        ? new q_2()
                        : new p_2();
        // On API 29 the s_2 branch is taken; on API 25 every check fails and p_2 is used.
        edgeToEdge.z(statusBarStyle, navigationBarStyle, getWindow(), view, isStatusBarDark, isNavigationBarDark);
        edgeToEdge.c(getWindow());
        // Runs after the window setup, so the bar configuration is in place before TauriActivity's
        // own creation.
        super.onCreate(savedInstanceState);
    }
}
