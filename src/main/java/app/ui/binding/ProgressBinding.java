/*
 * Wraps a view that must itself be an AnimatedProgressView, with no child lookups. bind throws
 * NullPointerException with message "rootView" for null and ClassCastException for any other type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.alvozo.app.view.AnimatedProgressView;

public final class ProgressBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final AnimatedProgressView rootView;

  public ProgressBinding(@NonNull AnimatedProgressView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressBinding((AnimatedProgressView) rootView);
  }

}
