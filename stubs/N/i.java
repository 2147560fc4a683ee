// Stand-in for a shrunk library type: an accessibility node.
package N;

public class i {
}
