// Stand-in for a shrunk library type: the profile installer's diagnostics.
package T0;

public interface b_2 {
    void k();

    void n(int resultCode, Object cause);
}
