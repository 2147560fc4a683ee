// Stand-in for a shrunk library type: a menu presenter with its callback and its own menu.
package l;

import k.m_2;
import k.x_2;

public class k_2 {
    public final x_2 h;
    public final m_2 f;

    public k_2(x_2 callback, m_2 menu) {
        this.h = callback;
        this.f = menu;
    }
}
