// Stand-in for a shrunk library type: a menu item.
package k;

public class o_2 {
}
