// Stand-in for a shrunk library type: a menu provider entry.
package Z;

public final class C_2 {
    public final Provider a;

    public C_2(Provider provider) {
        this.a = provider;
    }

    public interface Provider {
        /** Whether the provider handled the menu item. */
        boolean o();
    }
}
