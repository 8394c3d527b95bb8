/*
 * Binds a layout whose root is itself the NestedScrollableRecyclerView, exposing it both as
 * rootView and as list, with no child lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class NestedListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableRecyclerView rootView;

  @NonNull
  public final NestedScrollableRecyclerView list;

  public NestedListBinding(@NonNull NestedScrollableRecyclerView rootView,
      @NonNull NestedScrollableRecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedListBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list and rootView are the same object; a root of another type throws ClassCastException
    // here.
    NestedScrollableRecyclerView list = (NestedScrollableRecyclerView) rootView;

    return new NestedListBinding((NestedScrollableRecyclerView) rootView, list);
  }
}
