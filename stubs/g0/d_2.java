// Stand-in for a shrunk library type: a cancel listener.
package g0;

public interface d_2 {
    void onCancel();
}
