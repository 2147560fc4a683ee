// Stand-in for a shrunk library type: a system-bar style with its light and dark scrims.
package a;

public final class F_2 {
    public final int a;
    public final int b;

    /** The caller tests dark mode itself, so darkTest is not kept. */
    public F_2(int lightScrim, int darkScrim, E_2 darkTest) {
        this.a = lightScrim;
        this.b = darkScrim;
    }

    public int d(boolean dark) {
        return dark ? b : a;
    }
}
