/*
 * Wraps the views of the book-intro layout so that callers reach the description text and its
 * arrow through typed fields. Either inflate overload inflates that layout and hands the root to
 * bind. bind can also be called on a view that is already inflated. It looks up each required
 * child by id and throws if any is absent, so a returned binding always holds non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.bookdetail.FolderTextView;

public final class BookDetailDescBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookDetailDescArrow;

  @NonNull
  public final FolderTextView bookDetailDescText;

  /**
   * The parameters come text first and arrow second, the reverse of the field order above, so
   * positional callers must follow this signature rather than the field list.
   */
  public BookDetailDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull FolderTextView bookDetailDescText, @NonNull ImageView bookDetailDescArrow) {
    this.rootView = rootView;
    this.bookDetailDescArrow = bookDetailDescArrow;
    this.bookDetailDescText = bookDetailDescText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailDescBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout's own root instead of the parent, and bind
    // needs that root; the parent still supplies layout parameters. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.book_detail_item_book_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailDescBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out of the labeled block it names the
    // first missing view. The title view is required here but is not stored in the binding.
    int id;
    missingId: {
      id = R.id.book_detail_desc;
      FolderTextView bookDetailDesc = (FolderTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_arrow;
      ImageView bookDetailDescArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescArrow == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_title;
      TextView bookDetailDescTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescTitle == null) {
        break missingId;
      }

      return new BookDetailDescBinding((ConstraintLayout) rootView, bookDetailDesc,
          bookDetailDescArrow);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
