/*
 * Binds an existing title item view, whose root must be a ConstraintLayout, to its single TextView
 * found under R.id.item_title. Only bind is offered, so the caller inflates the layout itself. If
 * the title view is absent, bind throws a NullPointerException naming the missing resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ItemTitleBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;

  public final TextView itemTitle;

  public ItemTitleBinding(ConstraintLayout rootLayout, TextView itemTitle) {
    this.rootLayout = rootLayout;
    this.itemTitle = itemTitle;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_title;
      // The lookup searches the root's descendants, not the root itself.
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ItemTitleBinding((ConstraintLayout) rootView, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
