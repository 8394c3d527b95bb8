/*
 * Wraps a load-failure layout made of a FrameLayout root with one text view. inflate builds the
 * fixed layout and attaches it to a parent if asked, then calls bind. bind looks up the text view
 * and throws NullPointerException naming its id when it is missing. Otherwise it casts the root
 * and builds the binding.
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

public final class LoadFailedBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loadFailedText;

  public LoadFailedBinding(@NonNull FrameLayout rootView, @NonNull TextView loadFailedText) {
    this.rootView = rootView;
    this.loadFailedText = loadFailedText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadFailedBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root itself, which bind needs. A
    // given parent is added to only by the explicit addView below.
    View root = inflater.inflate(R.layout.base_load_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadFailedBinding bind(@NonNull View rootView) {
    // Only one id can be missing here, so the name is resolved directly from this id without a
    // labeled block.
    TextView loadFailedText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_load_failed);
    if (loadFailedText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_load_failed);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails here with ClassCastException after the text view was
    // found.
    return new LoadFailedBinding((FrameLayout) rootView, loadFailedText);
  }
}
