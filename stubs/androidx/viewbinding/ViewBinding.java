// Stand-in for androidx.viewbinding:viewbinding (served only from Google's repository): the
// interface that every generated view binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
