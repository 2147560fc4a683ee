// Stand-in for a shrunk library type: an emoji glyph with its flag bits.
package V;

public class y_2 {
    public int c;
}
