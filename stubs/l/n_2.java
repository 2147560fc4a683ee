// Stand-in for a shrunk library type: a menu item click listener.
package l;

public interface n_2 {
}
