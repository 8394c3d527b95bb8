/*
 * Holds typed references to the views of a book card layout so callers avoid repeated lookups. The
 * inflate overloads inflate R.layout.item_user_action_dialog_book and pass the result to bind.
 * bind can also be called on a view that is already inflated. It resolves each required child by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class BookCardBinding implements androidx.viewbinding.ViewBinding {

  public final CardView root;

  public final AppCompatImageView bookCover;

  public final AppCompatTextView bookName;

  public final AppCompatTextView addLibraryButton;

  public final AppCompatTextView title;

  public BookCardBinding(
      CardView root,
      AppCompatImageView bookCover,
      AppCompatTextView bookName,
      AppCompatTextView addLibraryButton,
      AppCompatTextView title) {
    this.root = root;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.addLibraryButton = addLibraryButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not applied.
   */
  @NonNull
  public static BookCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand below. parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_user_action_dialog_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCardBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the lookup that failed. For example, if book_cover is found but
    // book_name is not, id is R.id.book_name when control reaches the error code.
    missingId: {
      id = R.id.book_cover;
      AppCompatImageView bookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView bookName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.btn_add_library;
      AppCompatTextView addLibraryButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (addLibraryButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      // The cardView child must exist for bind to succeed, but the stored root is rootView itself,
      // cast below.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must itself be a CardView, or the cast throws ClassCastException.
      return new BookCardBinding((CardView) rootView, bookCover, bookName, addLibraryButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
