// Stand-in for a shrunk library type: a built content info around its content.
package M;

public final class g_2 {
    public final f_2 a;

    public g_2(f_2 content) {
        this.a = content;
    }
}
