/*
 * Binds the reader error layout. inflate creates R.layout.reader_error_layout and passes it to
 * bind, which requires both an error button and an error title child but keeps only the button. A
 * missing child raises a NullPointerException naming its id.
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

public final class ErrorBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout root;

  public final TextView errorButton;

  public ErrorBinding(
      ConstraintLayout root,
      TextView errorButton) {
    this.root = root;
    this.errorButton = errorButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added by hand below. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.reader_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_btn;
      TextView errorButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      // Checked after error_btn, so if both views are absent the message names error_btn.
      id = R.id.error_title;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws.
      return new ErrorBinding((ConstraintLayout) rootView, errorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
