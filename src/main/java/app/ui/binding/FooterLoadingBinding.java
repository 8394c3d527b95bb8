/*
 * Builds a footer view whose ConstraintLayout root holds a loading image and a change container.
 * The two inflate methods inflate the footer layout resource, attach it to a parent if asked, and
 * hand the inflated root to bind. bind then requires both children and throws with the first
 * missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class FooterLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loadingImage;

  @NonNull
  public final LinearLayoutCompat changeLayout;

  public FooterLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loadingImage, @NonNull LinearLayoutCompat changeLayout) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.changeLayout = changeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflater has no parent from which to build layout
    // params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the call returns the
    // inflated root rather than the parent. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_home_recommend_footer_change, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binds the inflated root itself, which is why attaching is done separately above.
    return bind(root);
  }

  @NonNull
  public static FooterLoadingBinding bind(@NonNull View rootView) {
    // Holds the id under search, so a failure can be reported by name.
    int id;
    // Breaking out of this block skips construction and reaches the throw.
    missingId: {
      id = R.id.item_footer_loading;
      AppCompatImageView loadingImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.store_item_change;
      LinearLayoutCompat changeLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      // Reached only when both children exist; the root is then cast to ConstraintLayout.
      return new FooterLoadingBinding((ConstraintLayout) rootView, loadingImage, changeLayout);
    }
    // For example, if the change container is absent, id still holds its id, so the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
