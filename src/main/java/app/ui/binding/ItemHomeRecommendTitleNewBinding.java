/*
 * Binds the views of a title row with a name, a hint, a countdown chronometer and a "more" area.
 * inflate builds the row from item_home_recommend_title_new and passes the root to bind. bind
 * checks each required child and returns a binding or throws naming the first one missing. The
 * root ConstraintLayout is exposed twice, as rootView and as itemLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.LimitChronometer;

public final class ItemHomeRecommendTitleNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * LimitChronometer is a project widget; this binding only holds the reference.
   */
  @NonNull
  public final LimitChronometer discountChronometer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayoutCompat moreLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatTextView moreText;

  public ItemHomeRecommendTitleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull LimitChronometer discountChronometer,
      @NonNull TextView hintText, @NonNull LinearLayoutCompat moreLayout,
      @NonNull TextView nameText, @NonNull AppCompatTextView moreText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.discountChronometer = discountChronometer;
    this.hintText = hintText;
    this.moreLayout = moreLayout;
    this.nameText = nameText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendTitleNewBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view manually keeps the returned view as the row root,
    // and a non-null parent still supplies matching layout params. A null parent must be paired
    // with attachToParent false.
    View root = inflater.inflate(R.layout.item_home_recommend_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendTitleNewBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    missingId: {
      // The root is cast before any lookup and without setting id, so a root that is not a
      // ConstraintLayout fails at once with ClassCastException instead of the missing-view
      // message.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.store_item_title_discount_chronometer;
      LimitChronometer discountChronometer =
          (LimitChronometer) ViewBindings.findChildViewById(rootView, R.id.store_item_title_discount_chronometer);
      if (discountChronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_hint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_title_hint);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.store_item_title_more;
      LinearLayoutCompat moreLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.store_item_title_more);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.store_item_title_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_item_title_more;
      AppCompatTextView moreText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_title_more);
      if (moreText == null) {
        break missingId;
      }

      return new ItemHomeRecommendTitleNewBinding((ConstraintLayout) rootView, itemLayout, discountChronometer,
          hintText, moreLayout, nameText, moreText);
    }
    // Example: if the chronometer is found but store_item_title_hint is not, id holds the hint's
    // id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
