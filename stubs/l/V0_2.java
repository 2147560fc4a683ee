// Stand-in for a shrunk library type: a toolbar's menu listener.
package l;

import java.util.ArrayList;

import k.m_2;

public class V0_2 implements n_2 {
    public final Toolbar d = new Toolbar();

    public void t(m_2 menu) {
        d.modeMenu = menu;
    }

    /** The toolbar, with its menu providers in J.c and the menu of its last mode change. */
    public static final class Toolbar {
        public final MenuProviders J = new MenuProviders();
        public m_2 modeMenu;
    }

    public static final class MenuProviders {
        public final ArrayList<Z.C_2> c = new ArrayList<>();
    }
}
