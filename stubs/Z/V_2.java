// Stand-in for a shrunk library type: something that can be cancelled.
package Z;

public interface V_2 {
    void a();
}
