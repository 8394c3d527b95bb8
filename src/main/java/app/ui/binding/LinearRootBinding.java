/*
 * Binds a layout whose only exposed view is its root LinearLayoutCompat. The same object is
 * offered both as rootView and as container. inflate builds the fixed layout and bind wraps its
 * root without any child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.hotbuku.hotbuku.R;

public final class LinearRootBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  public LinearRootBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearRootBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated layout's root must be a LinearLayoutCompat, or the cast in bind throws
    // ClassCastException.
    View root = inflater.inflate(R.layout.item_home_person_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRootBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently, so without this check a null root would reach the
    // constructor. This check instead fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayoutCompat container = (LinearLayoutCompat) rootView;
    // The root is passed as both arguments, so rootView and container refer to the same view.
    return new LinearRootBinding(container, container);
  }
}
