/*
 * Binds a layout whose root is itself a NestedScrollableRecyclerView. There are no child lookups:
 * bind casts the root and stores it as both rootView and recyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.NestedScrollableRecyclerView;

public final class ScrollableRecyclerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollableRecyclerView rootView;

  @NonNull
  public final NestedScrollableRecyclerView recyclerView;

  public ScrollableRecyclerBinding(@NonNull NestedScrollableRecyclerView rootView,
      @NonNull NestedScrollableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollableRecyclerBinding bind(@NonNull View rootView) {
    // A null argument is rejected here with a NullPointerException whose message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    NestedScrollableRecyclerView recyclerView = (NestedScrollableRecyclerView) rootView;
    // One object fills both fields, so getRoot() and recyclerView return the same view; a root of
    // another type throws ClassCastException.
    return new ScrollableRecyclerBinding(recyclerView, recyclerView);
  }
}
