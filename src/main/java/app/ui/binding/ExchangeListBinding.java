/*
 * Binds a list screen made of an Epoxy recycler, a swipe-to-refresh container and a status layout,
 * all required children of a ConstraintLayout root. bind finds each one by id in turn. If one is
 * absent, it throws a NullPointerException whose message carries that view's resource name;
 * otherwise every view it found is kept in a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class ExchangeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView exchangeList;

  @NonNull
  public final SwipeRefreshLayout exchangeRefresh;

  @NonNull
  public final StatusLayout exchangeStatus;

  public ExchangeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView exchangeList, @NonNull SwipeRefreshLayout exchangeRefresh,
      @NonNull StatusLayout exchangeStatus) {
    this.rootView = rootView;
    this.exchangeList = exchangeList;
    this.exchangeRefresh = exchangeRefresh;
    this.exchangeStatus = exchangeStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, so the exception after the block reports the first
    // absent one. With both the list and the status missing, for example, it names exchange_list.
    missingId: {
      id = R.id.exchange_list;
      EpoxyRecyclerView exchangeList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (exchangeList == null) {
        break missingId;
      }

      id = R.id.exchange_refresh;
      SwipeRefreshLayout exchangeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (exchangeRefresh == null) {
        break missingId;
      }

      id = R.id.exchange_status;
      StatusLayout exchangeStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (exchangeStatus == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, and only after all three lookups
      // succeed.
      return new ExchangeListBinding((ConstraintLayout) rootView, exchangeList, exchangeRefresh,
          exchangeStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
