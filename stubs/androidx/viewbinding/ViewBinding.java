// Stand-in for androidx.databinding:viewbinding (served only by Google's repository): the one interface
// that every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
