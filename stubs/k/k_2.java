// Stand-in for a shrunk library type: a menu item hover listener.
package k;

import android.view.MenuItem;

public interface k_2 {
    void c(m_2 menu, o_2 item);

    void g(m_2 menu, MenuItem item);
}
