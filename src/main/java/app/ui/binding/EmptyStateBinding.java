/*
 * Binds a FrameLayout-rooted layout that holds one required TextView, emptyText. The inflate
 * overloads inflate base_no_more and hand the result to bind. bind only checks for empty_text and
 * the root's type, so a view from any other source also binds if it meets those two conditions.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  public EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters here. A true attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.base_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only empty_text is required, and the exception names it when ViewBindings.findChildViewById returns null. The root must
   * be a FrameLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
    if (emptyText == null) {
      int id = R.id.empty_text;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new EmptyStateBinding((FrameLayout) rootView, emptyText);
  }

}
