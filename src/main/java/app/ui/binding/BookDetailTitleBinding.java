/*
 * Wraps the item_book_detail_title layout, whose root is a ConstraintLayout holding one TextView,
 * in an object that exposes both views as final fields. The inflate overloads build the view tree
 * and pass it to bind, which finds the TextView by ID and creates the object; a caller that
 * already has the tree can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class BookDetailTitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public BookDetailTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false so the parent only supplies layout parameters; the
    // view is added to the parent below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_book_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so the code after the
    // block reports whatever ID was last stored in id.
    missingId: {
      id = R.id.item_book_detail_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_book_detail_title);
      if (title == null) {
        break missingId;
      }

      return new BookDetailTitleBinding((ConstraintLayout) rootView, title);
    }
    // Turns the numeric ID of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
