/*
 * Binds an item laid out as a ConstraintLayout with several TextViews, a CustomDrawableTextView,
 * and a ProgressBar inside a LinearLayout. inflate creates it from item_exchange_sku_layout and
 * calls bind; bind looks up eight ids in order, throws a NullPointerException naming the first
 * missing one, and keeps seven of the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.widgets.CustomDrawableTextView;

public final class ProgressSkuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView skuAction;

  @NonNull
  public final TextView skuDesc;

  @NonNull
  public final CustomDrawableTextView skuPrice;

  @NonNull
  public final ProgressBar skuProgress;

  @NonNull
  public final TextView skuProgressDesc;

  @NonNull
  public final TextView skuTitle;

  public ProgressSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout progressLayout, @NonNull TextView skuAction,
      @NonNull TextView skuDesc, @NonNull CustomDrawableTextView skuPrice,
      @NonNull ProgressBar skuProgress, @NonNull TextView skuProgressDesc,
      @NonNull TextView skuTitle) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.skuAction = skuAction;
    this.skuDesc = skuDesc;
    this.skuPrice = skuPrice;
    this.skuProgress = skuProgress;
    this.skuProgressDesc = skuProgressDesc;
    this.skuTitle = skuTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressSkuBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added here, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_exchange_sku_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a failed lookup throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ProgressSkuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // barrier must be present for bind to succeed but is not stored; as the first lookup, a root
      // that is not a ViewGroup reports this id as missing.
      id = R.id.barrier;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.sku_action;
      TextView skuAction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuAction == null) {
        break missingId;
      }

      id = R.id.sku_desc;
      TextView skuDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuDesc == null) {
        break missingId;
      }

      id = R.id.sku_price;
      // The result is cast to CustomDrawableTextView; a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      CustomDrawableTextView skuPrice =
          (CustomDrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.sku_progress;
      ProgressBar skuProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuProgress == null) {
        break missingId;
      }

      id = R.id.sku_progress_desc;
      TextView skuProgressDesc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuProgressDesc == null) {
        break missingId;
      }

      id = R.id.sku_title;
      TextView skuTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skuTitle == null) {
        break missingId;
      }

      // Argument order follows the constructor; four of the arguments are plain TextViews, so a
      // swap among them would still compile.
      return new ProgressSkuBinding((ConstraintLayout) rootView, progressLayout, skuAction,
          skuDesc, skuPrice, skuProgress, skuProgressDesc, skuTitle);
    }
    // Example: with sku_progress absent, id is R.id.sku_progress and getResourceName gives a name
    // ending in id/sku_progress for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
