// Stand-in for a shrunk library type: the views' weak map.
package M;

import java.util.WeakHashMap;

public final class Q_2 {
    public static WeakHashMap a = new WeakHashMap();
}
