/*
 * Binds a ConstraintLayout root holding a FrameLayout, an arrow icon and a text view, keeping the
 * root and the FrameLayout as fields. bind requires all three children and throws with the first
 * missing id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class SearchMoreBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout root;

  public final FrameLayout searchContainer;

  /**
   * Unlike the document's other bindings, the root is the last parameter and the FrameLayout the
   * first; bind passes fl_search, tv_search_more and the cast root in that order.
   */
  public SearchMoreBinding(
      FrameLayout searchContainer, TextView searchMore, @NonNull ConstraintLayout root) {
    this.root = root;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_search;
      FrameLayout flSearch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_search_more;
      TextView tvSearchMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchMore == null) {
        break missingId;
      }

      // The cast root goes last to match the constructor; a non-ConstraintLayout root fails here
      // only after all three lookups pass.
      return new SearchMoreBinding(flSearch, tvSearchMore, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
