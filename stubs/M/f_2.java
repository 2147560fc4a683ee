// Stand-in for a shrunk library type: the content of a content info.
package M;

import android.content.ClipData;
import android.view.ContentInfo;

public interface f_2 {
    ClipData e();

    int q();

    int j();

    ContentInfo m();
}
