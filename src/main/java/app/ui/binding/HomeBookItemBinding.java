/*
 * Inflates and binds a layout with a cover image and five text views. inflate creates the view
 * from item_home_more_book and hands it to bind. bind finds the seven required children under the
 * ConstraintLayout root, throws on the first missing one, and otherwise builds the binding from
 * them.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class HomeBookItemBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout root;

  public final TextView addText;

  public final ShapeableImageView cover;

  public final TextView desc;

  public final TextView name;

  public final AppCompatTextView subclass;

  /**
   * Holds tv_total_pv, while subclass holds home_item_book_subclass; both are AppCompatTextView,
   * unlike the plain TextView fields.
   */
  public final AppCompatTextView totalPv;

  public HomeBookItemBinding(
      @NonNull ConstraintLayout root,
      TextView addText,
      ShapeableImageView cover,
      TextView desc,
      TextView name,
      AppCompatTextView subclass,
      AppCompatTextView totalPv) {
    this.root = root;
    this.addText = addText;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
    this.subclass = subclass;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; with no parent to build layout
   * params, the root's layout attributes from XML are not applied until some container adds it.
   */
  @NonNull
  public static HomeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBookItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent build layout params for the root
    // without adding it, and the explicit addView then attaches only when asked. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_home_more_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static HomeBookItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_add_text;
      TextView bookAddText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookAddText == null) {
        break missingId;
      }

      id = R.id.home_item_book_cover;
      ShapeableImageView homeItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeItemBookCover == null) {
        break missingId;
      }

      id = R.id.home_item_book_desc;
      TextView homeItemBookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.home_item_book_name;
      TextView homeItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homeItemBookName == null) {
        break missingId;
      }

      id = R.id.home_item_book_subclass;
      AppCompatTextView homeItemBookSubclass = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (homeItemBookSubclass == null) {
        break missingId;
      }

      id = R.id.ll_icon_view;
      LinearLayoutCompat llIconView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llIconView == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root is cast last, so the binding exists only once all seven lookups have succeeded.
      return new HomeBookItemBinding((ConstraintLayout) rootView, bookAddText, homeItemBookCover,
          homeItemBookDesc, homeItemBookName, homeItemBookSubclass, tvTotalPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
