/*
 * Binds the preferences list screen, exposing its RecyclerView, StatusLayout and toolbar from a
 * CoordinatorLayout root. bind looks up four children in order, including an app bar panel it does
 * not store. It throws a NullPointerException naming the first id that is not found. With no
 * inflate method, callers supply an already inflated root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class PrefersListBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootLayout;

  /**
   * Filled from the view with id rv_prefers_list.
   */
  public final RecyclerView prefersList;

  public final StatusLayout statusLayout;

  public final Toolbar toolbar;

  public PrefersListBinding(CoordinatorLayout rootLayout,
      RecyclerView prefersList, StatusLayout statusLayout,
      Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.prefersList = prefersList;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PrefersListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_prefers_list;
      RecyclerView rvPrefersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPrefersList == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The top panel lookup comes last, so a layout missing both the toolbar and this panel
      // reports the toolbar.
      id = R.id.top_panel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is deferred to the end, so missing children are reported before
      // a wrong root type would throw.
      return new PrefersListBinding((CoordinatorLayout) rootView, rvPrefersList, statusLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
