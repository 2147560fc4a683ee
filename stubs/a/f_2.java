// Stand-in for a shrunk library type: a Runnable that gives the host to the callback.
package a;

public final class f_2 implements Runnable {
    private final D_2 callback;
    private final g.i host;

    public f_2(D_2 callback, g.i host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void run() {
        callback.a(host);
    }
}
