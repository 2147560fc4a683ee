// Stand-in for a shrunk library type: a submenu of a parent menu, opened from one of its items.
package k;

public class E_2 extends m_2 {
    public final m_2 z;
    public final o_2 A;

    public E_2(m_2 parent, o_2 item) {
        this.z = parent;
        this.A = item;
    }

    @Override
    public m_2 k() {
        return z.k();
    }
}
