/*
 * Binds an already-inflated item layout, rooted in a ConstraintLayout, to typed references for its
 * category, cover, description and title views. bind looks up each child in a fixed order. Only
 * when all four are found does it pass them, with the cast root, to the constructor. getRoot then
 * returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class BookItemBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  public BookItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView category,
      @NonNull ImageView cover, @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.category = category;
    this.cover = cover;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup records its resource ID and breaks out of this labelled block. The break
    // skips the return, so control falls through to the throw below. When several views are
    // absent, the first one in lookup order is the one reported.
    missingId: {
      TextView category = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_item_category);
      if (category == null) {
        id = R.id.book_item_category;
        break missingId;
      }

      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, R.id.book_item_cover);
      if (cover == null) {
        id = R.id.book_item_cover;
        break missingId;
      }

      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_item_desc);
      if (desc == null) {
        id = R.id.book_item_desc;
        break missingId;
      }

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_item_title);
      if (title == null) {
        id = R.id.book_item_title;
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that holds all four views but
      // is not a ConstraintLayout fails here with ClassCastException.
      return new BookItemBinding2((ConstraintLayout) rootView, category, cover, desc, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
