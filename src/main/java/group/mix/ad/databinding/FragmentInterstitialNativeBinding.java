/*
 * Wraps an inflated interstitial native ad layout: bind finds the native ad container under the
 * given root and keeps both views as fields for the screen to use. The root passed to bind is cast
 * to ConstraintLayout, so a root of another type fails with a ClassCastException.
 */
package group.mix.ad.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import group.mix.ad.R;

/**
 * Views of the interstitial native ad screen: the container that the native ad view is added to. The root must be a
 * ConstraintLayout.
 */
public final class FragmentInterstitialNativeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerNative;

  public FragmentInterstitialNativeBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentInterstitialNativeBinding bind(@NonNull View rootView) {
    int id = R.id.container_native;
    FrameLayout containerNative = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    // A missing container stops binding with a NullPointerException that names the resource,
    // rather than leaving the field null.
    if (containerNative == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentInterstitialNativeBinding((ConstraintLayout) rootView, containerNative);
  }
}
