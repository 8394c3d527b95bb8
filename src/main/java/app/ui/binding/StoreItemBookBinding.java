/*
 * Binds the grid book item layout R.layout.personalized_item_book_grid from a ConstraintLayout
 * root. It exposes the category label, the cover image, the book name and the text found under
 * tv_total_pv. inflate creates the layout and passes it to bind, which resolves all four children
 * by id and constructs the binding only when none is missing. A missing child makes bind throw a
 * NullPointerException whose message carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class StoreItemBookBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView category;

  public final ShapeableImageView bookCover;

  public final TextView bookName;

  public final AppCompatTextView totalPv;

  public StoreItemBookBinding(ConstraintLayout rootLayout, TextView category,
      ShapeableImageView bookCover, TextView bookName,
      AppCompatTextView totalPv) {
    this.rootLayout = rootLayout;
    this.category = category;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.totalPv = totalPv;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static StoreItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout width and height attributes have no container to build
    // layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemBookBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching, so root is always the item's own top view.
    // The parent, when given, still provides layout parameters, and attaching happens only through
    // addView when requested.
    View root = inflater.inflate(R.layout.personalized_item_book_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.store_item_book_category;
      TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView bookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      // The genre list item uses the same id name, but each lookup is scoped to this root, so the
      // two layouts do not collide.
      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      return new StoreItemBookBinding((ConstraintLayout) rootView, category, bookCover, bookName,
          totalPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
