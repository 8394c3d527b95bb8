/*
 * Binds a story development rating layout with a ConstraintLayout root. bind looks up seven ids in
 * order and throws naming the first missing one. Only the emoji image, the StarView rating and the
 * submit text are stored. The other four ids are required to exist but are otherwise unused.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.bookdetail.StarView;

public final class StoryDevelopmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView storyDevelopmentEmoji;

  /**
   * Typed as StarView from the book detail package; bind's cast fails if the layout uses another
   * class under story_development_rating.
   */
  @NonNull
  public final StarView storyDevelopmentRating;

  @NonNull
  public final TextView submit;

  /**
   * The parameters emoji and rating map to the fields storyDevelopmentEmoji and
   * storyDevelopmentRating; bind passes its lookups in this order.
   */
  public StoryDevelopmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView emoji, @NonNull StarView rating, @NonNull TextView submit) {
    this.rootView = rootView;
    this.storyDevelopmentEmoji = emoji;
    this.storyDevelopmentRating = rating;
    this.submit = submit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDevelopmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.story_development_emoji;
      AppCompatImageView emoji = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.story_development_emoji);
      if (emoji == null) {
        break missingId;
      }

      // story_development_ll, story_development_rl and story_development_title are presence checks
      // only. A missing one still fails bind, even though none of them is kept.
      id = R.id.story_development_ll;
      LinearLayout storyDevelopmentLl = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.story_development_ll);
      if (storyDevelopmentLl == null) {
        break missingId;
      }

      id = R.id.story_development_rating;
      StarView rating = (StarView) ViewBindings.findChildViewById(rootView, R.id.story_development_rating);
      if (rating == null) {
        break missingId;
      }

      id = R.id.story_development_rl;
      RelativeLayout storyDevelopmentRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.story_development_rl);
      if (storyDevelopmentRl == null) {
        break missingId;
      }

      id = R.id.story_development_title;
      TextView storyDevelopmentTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.story_development_title);
      if (storyDevelopmentTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = (TextView) ViewBindings.findChildViewById(rootView, R.id.submit);
      if (submit == null) {
        break missingId;
      }

      // This id comes from another package's R class and, like the layout containers above, is
      // checked but not stored.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, sg.bigo.ads.R.id.title);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout or this
      // cast throws.
      return new StoryDevelopmentBinding((ConstraintLayout) rootView, emoji, rating, submit);
    }
    // For example, if submit is missing, the last assignment was id = R.id.submit, so the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
