/*
 * Binds a ConstraintLayout root to its single title TextView, found under
 * R.id.store_item_title_name. bind throws a NullPointerException naming that id when the view is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class StoreItemTitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleName;

  public StoreItemTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleName) {
    this.rootView = rootView;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.store_item_title_name;
      TextView titleName = (TextView) ViewBindings.findChildViewById(rootView, R.id.store_item_title_name);
      if (titleName == null) {
        break missingId;
      }

      // The root cast happens only once the title is found, so a missing title is reported before
      // a wrong root type.
      return new StoreItemTitleBinding((ConstraintLayout) rootView, titleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
