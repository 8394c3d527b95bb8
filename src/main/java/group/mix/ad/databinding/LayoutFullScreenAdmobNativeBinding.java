/*
 * Looks up the six views of the full-screen native ad layout under a given root, one after
 * another, and returns them together. If any one is absent, it throws instead. Code that fills the
 * ad reads the headline, body, call to action, icon and media views from here and hands them to
 * the NativeAdView. The root is cast to FrameLayout, so a root of another type fails with a
 * ClassCastException.
 */
package group.mix.ad.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import androidx.viewbinding.ViewBindings;

import group.mix.ad.R;

/**
 * Views of the full-screen native ad layout: the ad view and the asset views registered on it.
 * The root must be a FrameLayout.
 */
public final class LayoutFullScreenAdmobNativeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeAdView;

  public LayoutFullScreenAdmobNativeBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull TextView callToAction, @NonNull TextView headline, @NonNull AppCompatImageView icon,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.body = body;
    this.callToAction = callToAction;
    this.headline = headline;
    this.icon = icon;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenAdmobNativeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it is still readable after a break leaves the
    // block.
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view that was null.
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.call_to_action;
      TextView callToAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media_view;
      MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // The ad view is looked up last. For example, a layout that lacks only native_ad_view passes
      // the five asset lookups, then breaks with id set to R.id.native_ad_view, and the message
      // names that view.
      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new LayoutFullScreenAdmobNativeBinding((FrameLayout) rootView, body, callToAction,
          headline, icon, mediaView, nativeAdView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If several
    // views are absent, only the first one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
