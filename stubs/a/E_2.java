// Stand-in for a shrunk library type: the dark-mode test of a system-bar style.
package a;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class E_2 {
    public static final E_2 e = new E_2();

    public Boolean d(Resources resources) {
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
