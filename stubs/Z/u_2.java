// Stand-in for a shrunk library type: the owner of a running animation.
package Z;

public final class u_2 {
    public final Animation j;

    public u_2(Animation animation) {
        this.j = animation;
    }

    public interface Animation {
        /** Ends the animation. */
        void L();
    }
}
