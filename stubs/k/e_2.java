// Stand-in for a shrunk library type: the delayed hover action of a cascading popup.
package k;

import compat.CompatImpl;

public final class e_2 implements Runnable {
    private final f_2 next;

    public e_2(CompatImpl owner, f_2 next, o_2 item, m_2 menu) {
        this.next = next;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.c(false);
        }
    }
}
