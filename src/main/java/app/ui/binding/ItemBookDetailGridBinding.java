/*
 * Gives typed access to one grid cell of a book list: a cover image, the name, category and star
 * texts, an add label and a totalPv text. inflate creates the cell layout, attaches it to a parent
 * if asked, and passes it to bind. bind resolves seven children in order and keeps six of them as
 * fields. It throws NullPointerException with the name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ItemBookDetailGridBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView addText;

  public final TextView category;

  public final ImageView cover;

  public final TextView name;

  public final TextView star;

  /**
   * Held as AppCompatTextView rather than a plain TextView, matching the cast in bind.
   */
  public final AppCompatTextView totalPv;

  public ItemBookDetailGridBinding(ConstraintLayout rootView, TextView addText,
      TextView category, ImageView cover, TextView name,
      TextView star, AppCompatTextView totalPv) {
    this.rootView = rootView;
    this.addText = addText;
    this.category = category;
    this.cover = cover;
    this.name = name;
    this.star = star;
    this.totalPv = totalPv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDetailGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached cell, for callers that attach it later or hand it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDetailGridBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params from it, but attach is false
    // here; attaching is handled by hand just below.
    View root = inflater.inflate(R.layout.item_book_detail_grid, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDetailGridBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.book_add_text;
      TextView addText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // The card must exist but is not stored, so code that needs it has to look it up from
      // rootView again.
      id = R.id.book_image_card;
      CardView bookImageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (bookImageCard == null) {
        break missingId;
      }

      id = R.id.book_item_category;
      TextView category = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.book_item_cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.book_item_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.book_item_star;
      TextView star = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException when the layout root is not a
      // ConstraintLayout.
      return new ItemBookDetailGridBinding((ConstraintLayout) rootView, addText, category, cover, name, star,
          totalPv);
    }
    // Reached only through a break, so id is the first child that was not found. For example, if
    // cover and name are both absent, only book_item_cover is named, because the lookup stops
    // there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
