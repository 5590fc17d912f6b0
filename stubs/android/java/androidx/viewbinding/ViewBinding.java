package androidx.viewbinding;

// Stand-in for androidx.viewbinding, which no registry reached here serves: colorpickerview's
// dialog classes are compiled against these two types.

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
