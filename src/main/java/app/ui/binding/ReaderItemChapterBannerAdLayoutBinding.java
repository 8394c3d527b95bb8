/*
 * Binds the reader_item_chapter_banner_ad_layout item, whose root is a ConstraintLayout, and
 * exposes the ad card, the ad container frame, three TextViews, a countdown text and a marker
 * view. Both inflate overloads inflate that layout and hand its root to bind. bind requires nine
 * children in a fixed order and keeps seven of them in the binding. The first missing child ends
 * binding with an exception that names it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ReaderItemChapterBannerAdLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView adCardView;

  @NonNull
  public final TextView adClose;

  @NonNull
  public final TextView adCloseWatchAd;

  /**
   * adContainer is a FrameLayout, so child views added to it are stacked over one another rather
   * than laid out in sequence.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final AppCompatTextView adCountDownContent;

  @NonNull
  public final TextView adPageFree;

  /**
   * mediaViewMark is typed as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View mediaViewMark;

  public ReaderItemChapterBannerAdLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull CardView adCardView,
      @NonNull TextView adClose, @NonNull TextView adCloseWatchAd, @NonNull FrameLayout adContainer,
      @NonNull AppCompatTextView adCountDownContent, @NonNull TextView adPageFree,
      @NonNull View mediaViewMark) {
    this.rootView = rootView;
    this.adCardView = adCardView;
    this.adClose = adClose;
    this.adCloseWatchAd = adCloseWatchAd;
    this.adContainer = adContainer;
    this.adCountDownContent = adCountDownContent;
    this.adPageFree = adPageFree;
    this.mediaViewMark = mediaViewMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a parent and is left
   * detached.
   */
  @NonNull
  public static ReaderItemChapterBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; attaching is done through addView, so parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ReaderItemChapterBannerAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reader_item_chapter_banner_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderItemChapterBannerAdLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ad_card_view;
      CardView adCardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.ad_card_view);
      if (adCardView == null) {
        break missingId;
      }

      id = R.id.ad_close;
      TextView adClose = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_close);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_close_watch_ad;
      TextView adCloseWatchAd = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_close_watch_ad);
      if (adCloseWatchAd == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.ad_container);
      if (adContainer == null) {
        break missingId;
      }

      // ad_count_down_container must exist for bind to succeed, though the binding exposes only
      // the countdown text inside it.
      id = R.id.ad_count_down_container;
      ConstraintLayout adCountDownContainer = (ConstraintLayout) ViewBindings.findChildViewById(
          rootView, R.id.ad_count_down_container);
      if (adCountDownContainer == null) {
        break missingId;
      }

      id = R.id.ad_count_down_content;
      AppCompatTextView adCountDownContent = (AppCompatTextView) ViewBindings.findChildViewById(
          rootView, R.id.ad_count_down_content);
      if (adCountDownContent == null) {
        break missingId;
      }

      id = R.id.ad_page_free;
      TextView adPageFree = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_page_free);
      if (adPageFree == null) {
        break missingId;
      }

      // ad_view_root is another presence-only check, so removing it from the layout makes bind
      // throw.
      id = R.id.ad_view_root;
      ConstraintLayout adViewRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.ad_view_root);
      if (adViewRoot == null) {
        break missingId;
      }

      id = R.id.media_view_mark;
      View mediaViewMark = ViewBindings.findChildViewById(rootView, R.id.media_view_mark);
      if (mediaViewMark == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ReaderItemChapterBannerAdLayoutBinding((ConstraintLayout) rootView, adCardView, adClose, adCloseWatchAd,
          adContainer, adCountDownContent, adPageFree, mediaViewMark);
    }
    // For example, if every child up to ad_page_free is found but ad_page_free is not, id still
    // equals R.id.ad_page_free and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
