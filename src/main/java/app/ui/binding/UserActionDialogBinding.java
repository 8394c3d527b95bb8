/*
 * Binds the user action dialog layout: a FrameLayout root holding cancel and confirm texts, a
 * cover image, a description and a title. bind checks each child id in turn and throws a
 * NullPointerException naming the first absent one. Only when all five are found does it build the
 * binding. There is no inflate method, so the dialog code inflates the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class UserActionDialogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Refers to the same FrameLayout as container, since bind passes that one object for both.
   */
  public final FrameLayout rootLayout;

  public final TextView cancelButton;

  public final TextView confirmButton;

  public final FrameLayout container;

  public final AppCompatImageView coverImage;

  public final TextView descText;

  public final TextView titleText;

  public UserActionDialogBinding(FrameLayout rootLayout, TextView cancelButton,
      TextView confirmButton, FrameLayout container,
      AppCompatImageView coverImage, TextView descText,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.container = container;
    this.coverImage = coverImage;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserActionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView confirmButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast partway through the lookups, so a root that is not a FrameLayout throws
      // ClassCastException here, before the cover, description and title are checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView coverImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is passed twice because the root doubles as the container, so getRoot and the
      // container field return one view.
      return new UserActionDialogBinding(container, cancelButton, confirmButton,
          container, coverImage, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
