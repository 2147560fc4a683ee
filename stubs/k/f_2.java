// Stand-in for a shrunk library type: one open menu of a cascading popup.
package k;

public class f_2 {
    public final m_2 b;

    public f_2(m_2 menu) {
        this.b = menu;
    }
}
