/*
 * Holds typed references to a notifier card, a MaterialCardView holding an icon, a message and a
 * button. The bind method looks up the button, icon and message in that order and keeps all three.
 * It throws with the name of the first ID that cannot be found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class NotifierViewBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView notifierViewButton;

  @NonNull
  public final ImageView notifierViewIcon;

  @NonNull
  public final TextView notifierViewMessage;

  /**
   * Assigns the card and its three children directly, with no lookups or checks.
   */
  public NotifierViewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView notifierViewButton, @NonNull ImageView notifierViewIcon,
      @NonNull TextView notifierViewMessage) {
    this.rootView = rootView;
    this.notifierViewButton = notifierViewButton;
    this.notifierViewIcon = notifierViewIcon;
    this.notifierViewMessage = notifierViewMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifierViewBinding bind(@NonNull View rootView) {
    // Updated before each of the three lookups so that a break leaves it on the missing view's ID.
    int id;
    missingId: {
      id = R.id.notifier_view_button;
      TextView notifierViewButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifierViewButton == null) {
        break missingId;
      }

      id = R.id.notifier_view_icon;
      ImageView notifierViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notifierViewIcon == null) {
        break missingId;
      }

      id = R.id.notifier_view_message;
      TextView notifierViewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifierViewMessage == null) {
        break missingId;
      }

      // Runs after all three children are found; the root must be a MaterialCardView or the cast
      // throws ClassCastException.
      return new NotifierViewBinding((MaterialCardView) rootView, notifierViewButton,
          notifierViewIcon, notifierViewMessage);
    }
    // If notifier_view_icon were missing, id would still hold that constant and its resource name
    // would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
