// Stand-in for a shrunk library type: a callback that is handed its host.
package a;

public interface D_2 {
    void a(g.i host);
}
