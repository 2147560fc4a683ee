// Stand-in for a shrunk library type: the content-info builder.
package M;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
    g_2 build();

    void p(Uri linkUri);

    void setExtras(Bundle extras);

    void u(int flags);
}
