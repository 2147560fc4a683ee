// Stand-in for a shrunk library type: an annotation map.
package I;

import java.lang.annotation.Annotation;

public interface c_2 {
    Annotation b(Class annotationClass);

    int size();
}
