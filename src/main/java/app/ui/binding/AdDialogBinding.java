/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes two required children, a
 * TextView and a FrameLayout, as final fields. Callers either use the inflate overloads, which
 * always finish by calling bind, or call bind on a view tree they already hold. bind looks up each
 * child by id and throws NullPointerException naming the first one it cannot find, so every
 * binding it returns has non-null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class AdDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adClose;

  @NonNull
  public final FrameLayout adContainer;

  public AdDialogBinding(@NonNull FrameLayout adContainer, @NonNull TextView adClose,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdDialogBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, and
    // attachment is then done by hand. If attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.reader_chapter_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_close;
      TextView adClose = ViewBindings.findChildViewById(rootView, R.id.ad_close);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and a root of any other type throws
      // ClassCastException.
      return new AdDialogBinding(adContainer, adClose, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
