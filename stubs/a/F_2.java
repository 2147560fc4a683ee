// Stand-in for a shrunk library type: a system-bar style with its light and dark scrims.
package a;

public final class F_2 {
    public final int a;
    public final int b;
    public final E_2 c;

    public F_2(int lightScrim, int darkScrim, E_2 darkTest) {
        this.a = lightScrim;
        this.b = darkScrim;
        this.c = darkTest;
    }

    public int d(boolean dark) {
        return dark ? b : a;
    }
}
