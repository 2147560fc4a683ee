// Stand-in for the shrunk material SwipeDismissBehavior: its swipe direction and dismiss test.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    /** 0 swipes toward the end, 1 toward the start, in left-to-right layouts. */
    public int d_3;

    /** Whether this view may be dismissed. */
    public boolean r(View view) {
        return true;
    }
}
