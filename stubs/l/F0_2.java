// Stand-in for a shrunk library type: a mode listener.
package l;

public interface F0_2 {
    void h(int mode);
}
