/*
 * Binds the chapter interstitial dialog's inflated layout: bind finds the native-ad container
 * under the given root and wraps both views in one binding, whose getRoot returns that root.
 */
package app.framework.common.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

/**
 * Views of the chapter interstitial dialog: the container that the native ad view is added to. The root must be a
 * ConstraintLayout.
 */
public final class DialogChapterInterstitialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerNative;

  public DialogChapterInterstitialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerNative) {
    this.rootView = rootView;
    this.containerNative = containerNative;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChapterInterstitialBinding bind(@NonNull View rootView) {
    int id = R.id.container_native;
    // The search looks only below rootView, so the container must be inside the passed view.
    FrameLayout containerNative = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    // A layout without the container fails at once, and the message gives the id's full resource
    // name.
    if (containerNative == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new DialogChapterInterstitialBinding((ConstraintLayout) rootView, containerNative);
  }
}
