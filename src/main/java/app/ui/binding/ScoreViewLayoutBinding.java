/*
 * Gives typed access to the children of an already inflated rating card. bind is the only factory
 * here. It looks up each required child by id in a fixed order and casts it to its widget type. On
 * the first null lookup it leaves the labelled block, so the id variable names the missing view.
 * The constructor stores its arguments without checking them, so only bind guarantees that the
 * fields are non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.bookdetail.StarView;

/**
 * Binding for a rating card. Seven views are checked and six are kept.
 */
public final class ScoreViewLayoutBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so that view must be a
   * ConstraintLayout.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView emojiIcon;

  /**
   * bind casts this lookup to StarView, so a view of another type under this id throws
   * ClassCastException instead of the missing-view error.
   */
  public final StarView ratingView;

  public final RelativeLayout ratingLayout;

  public final TextView titleText;

  public final TextView submitButton;

  public final TextView adTitle;

  public ScoreViewLayoutBinding(ConstraintLayout rootLayout,
      AppCompatImageView emojiIcon, StarView ratingView,
      RelativeLayout ratingLayout, TextView titleText,
      TextView submitButton, TextView adTitle) {
    this.rootLayout = rootLayout;
    this.emojiIcon = emojiIcon;
    this.ratingView = ratingView;
    this.ratingLayout = ratingLayout;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.adTitle = adTitle;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScoreViewLayoutBinding bind(@NonNull View rootView) {
    // Holds the last id tried. For example, if story_development_rating is absent, id holds that
    // value when the block breaks, and the rl, title, submit and ad title views are never looked
    // up.
    int id;
    missingId: {
      id = R.id.story_development_emoji;
      AppCompatImageView emojiIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      // The linear layout is required but not stored.
      id = R.id.story_development_ll;
      LinearLayout llLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.story_development_rating;
      StarView ratingView = (StarView) ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.story_development_rl;
      RelativeLayout ratingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.story_development_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This id comes from sg.bigo.ads.R rather than the app's R, so the layout must declare the
      // view under that library's id.
      id = sg.bigo.ads.R.id.title;
      TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // Arguments are positional. titleText, submitButton and adTitle are all TextViews, so a
      // reordering would compile yet bind the wrong views.
      return new ScoreViewLayoutBinding((ConstraintLayout) rootView, emojiIcon, ratingView,
          ratingLayout, titleText, submitButton, adTitle);
    }
    // The error is thrown instead of returning null, so a caller gets either a fully populated
    // binding or an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
