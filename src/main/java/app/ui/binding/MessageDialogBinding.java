/*
 * Binds a dialog layout whose title, content text and positive and negative buttons are all held
 * as TextViews. bind expects a ConstraintLayout root that is already inflated. It resolves ids
 * taken from three different R classes and stops at the first one that is missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.yalantis.ucrop.R;

public final class MessageDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView content;

  public final TextView negative;

  public final TextView positive;

  public final TextView title;

  public MessageDialogBinding(ConstraintLayout rootView, TextView content,
      TextView negative, TextView positive, TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This id comes from the imported R class, not from the application R class used for the two
      // buttons below.
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.hotbuku.hotbuku.R.id.negative;
      TextView negative = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = com.hotbuku.hotbuku.R.id.positive;
      TextView positive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      // The title id comes from a third package's R class; the lookup succeeds only if the
      // layout's title view carries that exact id value.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MessageDialogBinding((ConstraintLayout) rootView, content, negative, positive,
          title);
    }
    // getResourceName resolves whichever package the failing id belongs to, so the message shows
    // that package's prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
