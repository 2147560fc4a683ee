// Stand-in for a shrunk library type: a menu that can be closed.
package k;

public class m_2 {
    public boolean closed;

    /** The root menu: a plain menu is its own root. */
    public m_2 k() {
        return this;
    }

    public void c(boolean closeAllMenus) {
        closed = true;
    }
}
