/*
 * Binds a layout holding one EpoxyRecyclerView under a LinearLayoutCompat root. The inflate
 * overloads build the view from R.layout.item_exchange_sku_group_layout and then call bind, which
 * checks for rv_daily and wraps both views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class DailyRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final EpoxyRecyclerView rvDaily;

  public DailyRecyclerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EpoxyRecyclerView rvDaily) {
    this.rootView = rootView;
    this.rvDaily = rvDaily;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyRecyclerBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and attaching happens in the next step. Passing parent
    // still lets the inflater create matching layout params. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_exchange_sku_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_daily;
      EpoxyRecyclerView rvDaily = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_daily);
      if (rvDaily == null) {
        break missingId;
      }

      // The only required child is rv_daily; the root must be a LinearLayoutCompat or the cast
      // throws.
      return new DailyRecyclerBinding((LinearLayoutCompat) rootView, rvDaily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
