// Stand-in for a shrunk library type: a scroll and indicator listener.
package b1;

public interface b_2 {
    void s(int scrollRemainingPx, float animInputFraction);

    void o(int indicatorLengthPx);
}
