/*
 * Wraps a layout whose root is itself an AppCompatTextView. bind therefore needs no child lookup,
 * and both fields hold the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public final class SingleTextBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  public SingleTextBinding2(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding2 bind(@NonNull View rootView) {
    // Rejects null with a message naming the parameter. A root of any other view type fails the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView text = (AppCompatTextView) rootView;

    return new SingleTextBinding2((AppCompatTextView) rootView, text);
  }
}
