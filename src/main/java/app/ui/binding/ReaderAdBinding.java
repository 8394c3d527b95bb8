/*
 * Binds the reader's native-ad layout. inflate inflates reader_item_chapter_native_ad_layout and
 * passes its root to bind, which must find seven children by id. Five of them are kept: two close
 * texts, the ad container frame, the countdown text and a free-page text. The countdown container
 * and the native ad view are only required. The first missing child throws a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ReaderAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adClose;

  @NonNull
  public final TextView adCloseWatchAd;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatTextView adCountDownContent;

  @NonNull
  public final TextView adPageFree;

  public ReaderAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adClose,
      @NonNull TextView adCloseWatchAd, @NonNull FrameLayout adContainer,
      @NonNull AppCompatTextView adCountDownContent, @NonNull TextView adPageFree) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adCloseWatchAd = adCloseWatchAd;
    this.adContainer = adContainer;
    this.adCountDownContent = adCountDownContent;
    this.adPageFree = adPageFree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderAdBinding inflate(@NonNull LayoutInflater inflater) {
    // In this form there is no parent and nothing is attached, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderAdBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off makes the call return the layout root that bind needs instead
    // of the parent; the parent, if given, still shapes the layout parameters.
    View root = inflater.inflate(R.layout.reader_item_chapter_native_ad_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView below throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderAdBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves it pointing at the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.ad_close;
      TextView adClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_close_watch_ad;
      TextView adCloseWatchAd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adCloseWatchAd == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_count_down_container;
      // This view must exist for bind to succeed, but it is dropped afterwards.
      ConstraintLayout adCountDownContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (adCountDownContainer == null) {
        break missingId;
      }

      id = R.id.ad_count_down_content;
      AppCompatTextView adCountDownContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (adCountDownContent == null) {
        break missingId;
      }

      id = R.id.ad_page_free;
      TextView adPageFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adPageFree == null) {
        break missingId;
      }

      // reader_native_ad_view is required as well, and it is also not stored.
      id = R.id.reader_native_ad_view;
      ConstraintLayout readerNativeAdView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerNativeAdView == null) {
        break missingId;
      }

      // The root cast follows all seven lookups, so a root that is not a ConstraintLayout surfaces
      // only once every child has been found.
      return new ReaderAdBinding((ConstraintLayout) rootView, adClose, adCloseWatchAd, adContainer,
          adCountDownContent, adPageFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
