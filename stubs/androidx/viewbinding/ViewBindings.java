// Stand-in for androidx.viewbinding:viewbinding (served only from Google's repository): the
// lookup that generated view bindings use for their views.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
  private ViewBindings() {}

  /** The first view with this id among the direct and indirect children of rootView. */
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) return null;
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      T view = group.getChildAt(i).findViewById(id);
      if (view != null) return view;
    }
    return null;
  }
}
