// Stand-in for a shrunk library type: a menu presenter's callback.
package k;

public interface x_2 {
    void a(m_2 menu, boolean allMenusAreClosing);

    boolean i(m_2 subMenu);
}
