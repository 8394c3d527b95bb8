/*
 * Binds a title row item inflated from item_home_recommend_title_rank and exposes its
 * ConstraintLayout root twice, as rootView and as titleContainer, along with the title text. The
 * inflate overloads pass the inflated root into bind, which checks three children before it builds
 * the binding. A missing child makes bind throw with that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeRecommendTitleRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView titleName;

  public ItemHomeRecommendTitleRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleContainer, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendTitleRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation but is attached only through addView, so it
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemHomeRecommendTitleRankBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_recommend_title_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout before any lookup, so a root of another type throws
   * ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public static ItemHomeRecommendTitleRankBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // store_item_title_iv and store_item_title_more must both exist for bind to succeed; neither
      // is kept in a field.
      id = R.id.store_item_title_iv;
      AppCompatImageView storeItemTitleIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          R.id.store_item_title_iv);
      if (storeItemTitleIv == null) {
        break missingId;
      }

      id = R.id.store_item_title_more;
      LinearLayoutCompat storeItemTitleMore = (LinearLayoutCompat) ViewBindings.findChildViewById(
          rootView, R.id.store_item_title_more);
      if (storeItemTitleMore == null) {
        break missingId;
      }

      id = R.id.store_item_title_name;
      TextView titleName = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
      if (titleName == null) {
        break missingId;
      }

      // The same root object fills both rootView and titleContainer, so changes made through
      // either field act on one view.
      return new ItemHomeRecommendTitleRankBinding(rootView_, rootView_, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
