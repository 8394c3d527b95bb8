/*
 * Wraps a layout with a ConstraintLayout root holding a single AreaClickView. The bind method
 * finds that view under the user_action_cover ID and throws with the ID's name if it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import group.deny.app.widgets.AreaClickView;

public final class UserActionCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView coverView;

  /**
   * Assigns the root and cover view directly, without checks.
   */
  public UserActionCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView coverView) {
    this.rootView = rootView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActionCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // DialogUserActionType2Binding uses the same ID and casts it to AppCompatImageView. Here the view
      // under it must be an AreaClickView.
      id = R.id.user_action_cover;
      // If the view under this ID is some other type, the cast throws ClassCastException rather
      // than taking the missing-ID path.
      AreaClickView coverView = (AreaClickView) ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new UserActionCoverBinding((ConstraintLayout) rootView, coverView);
    }
    // Reached only when the single lookup found nothing, so the message always names
    // user_action_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
