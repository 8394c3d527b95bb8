/*
 * Binds a two-button dialog layout rooted at a ConstraintLayout. bind resolves the content, left
 * button, right button and title text views in that order and throws a NullPointerException naming
 * the first id not found. Only bind is offered, so the root must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class DialogBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout root;

  public final TextView dialogContent;

  public final TextView dialogLeftButton;

  public final TextView dialogRightButton;

  public final TextView dialogTitle;

  public DialogBinding(
      ConstraintLayout root,
      TextView dialogContent,
      TextView dialogLeftButton,
      TextView dialogRightButton,
      TextView dialogTitle) {
    this.root = root;
    this.dialogContent = dialogContent;
    this.dialogLeftButton = dialogLeftButton;
    this.dialogRightButton = dialogRightButton;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. With both content and
      // title absent, the message names dialog_content.
      id = R.id.dialog_content;
      TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_left_btn;
      TextView dialogLeftButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftButton == null) {
        break missingId;
      }

      id = R.id.dialog_right_btn;
      TextView dialogRightButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRightButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DialogBinding((ConstraintLayout) rootView, dialogContent, dialogLeftButton,
          dialogRightButton, dialogTitle);
    }
    // Reached only through a break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
