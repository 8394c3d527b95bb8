/*
 * Binds a search result item: bind requires both a cover image and a book name view under the
 * root. It keeps only the name view with the root, and throws naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class SearchItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView searchItemBookName;

  public SearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchItemBookName) {
    this.rootView = rootView;
    this.searchItemBookName = searchItemBookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cover is looked up first, so if both views are absent the message names
      // search_item_book_cover; its absence alone also aborts bind.
      id = R.id.search_item_book_cover;
      AppCompatImageView searchItemBookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.search_item_book_cover);
      if (searchItemBookCover == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      TextView searchItemBookName = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_item_book_name);
      if (searchItemBookName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new SearchItemBinding((ConstraintLayout) rootView, searchItemBookName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
