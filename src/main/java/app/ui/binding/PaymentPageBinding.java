/*
 * Binds the payment page layout, whose root is a CoordinatorLayout, exposing the payment
 * RecyclerView, the StatusLayout for page states, the swipe-refresh container and the toolbar.
 * Only bind exists, so the layout is inflated elsewhere and its root is passed in. bind checks
 * five child ids in order and returns a binding only if every one resolves; otherwise it reports
 * the first missing id.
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
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class PaymentPageBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootLayout;

  public final RecyclerView paymentList;

  public final StatusLayout pageState;

  public final ScrollChildSwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public PaymentPageBinding(CoordinatorLayout rootLayout,
      RecyclerView paymentList, StatusLayout pageState,
      ScrollChildSwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.paymentList = paymentList;
    this.pageState = pageState;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PaymentPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      // The app bar must exist for bind to succeed, though the binding keeps no field for it.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Casting here, before the remaining lookups, means a root of the wrong type fails with
      // ClassCastException even when later children are missing.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.payment_list;
      RecyclerView paymentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.payment_page_state;
      StatusLayout pageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageState == null) {
        break missingId;
      }

      id = R.id.payment_refresh;
      ScrollChildSwipeRefreshLayout refreshLayout =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PaymentPageBinding(rootLayout, paymentList, pageState, refreshLayout, toolbar);
    }
    // The id reaching this point is always the last one assigned before the break, so the message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
