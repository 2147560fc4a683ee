// Stand-in for a shrunk library type: input content info below API 25.
package I0;

import android.content.ClipDescription;
import android.net.Uri;

public final class b_2 {
    public final Uri a;
    public final ClipDescription b;
    public final Uri c;
    public final int d;

    public b_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.a = contentUri;
        this.b = description;
        this.c = linkUri;
        this.d = kind;
    }
}
