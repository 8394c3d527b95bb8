/*
 * Binds a ConstraintLayout-rooted layout to an error ImageView and an error TextView. The inflate
 * overloads inflate item_home_recommend_state_error and then call bind. bind checks
 * state_error_desc, then state_error_image, and throws NullPointerException naming the first one
 * missing. The rootView and errorContainer fields end up referring to the same object.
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

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ErrorStateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stateErrorDesc;

  @NonNull
  public final ImageView stateErrorImage;

  @NonNull
  public final ConstraintLayout errorContainer;

  /**
   * The parameter order is image, description, root, container, which differs from the field
   * order. Positional calls must follow this list; the two ConstraintLayout slots would compile
   * even if swapped.
   */
  public ErrorStateBinding(@NonNull ImageView stateErrorImage, @NonNull TextView stateErrorDesc,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout errorContainer) {
    this.rootView = rootView;
    this.stateErrorDesc = stateErrorDesc;
    this.stateErrorImage = stateErrorImage;
    this.errorContainer = errorContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_recommend_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.state_error_desc;
      TextView stateErrorDesc = ViewBindings.findChildViewById(rootView, R.id.state_error_desc);
      if (stateErrorDesc == null) {
        break missingId;
      }

      id = R.id.state_error_image;
      ImageView stateErrorImage = ViewBindings.findChildViewById(rootView, R.id.state_error_image);
      if (stateErrorImage == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a wrong root type throws ClassCastException only once
      // both children are found. The result is passed for both the root and the container.
      ConstraintLayout errorContainer = (ConstraintLayout) rootView;

      return new ErrorStateBinding(stateErrorImage, stateErrorDesc, errorContainer,
          errorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
