// Stand-in for a shrunk library type: a host with its serial executor.
package g;

public class i {
    public final n_2 d;

    public i(n_2 d) {
        this.d = d;
    }
}
