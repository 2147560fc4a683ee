// Stand-in for a shrunk library type: an action menu view's callback.
package l;

import android.view.MenuItem;

import k.m_2;

public interface Y_2 {
    boolean l(m_2 menu, MenuItem item);

    void t(m_2 menu);
}
