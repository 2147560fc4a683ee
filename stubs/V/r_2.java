// Stand-in for a shrunk library type: an emoji exclusion test.
package V;

public interface r_2 {
    boolean r(CharSequence text, int start, int end, y_2 glyph);

    Object d();
}
