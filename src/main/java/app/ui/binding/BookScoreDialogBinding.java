/*
 * Binds a rating dialog layout with a ConstraintLayout root and exposes the score widget and the
 * cancel and submit text views. bind is the only way to build it from a view: it looks up five
 * children in order, requires all of them, and keeps three in the returned binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.reader.dialog.end.ScoreView;

public final class BookScoreDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScoreView bookScore;

  @NonNull
  public final AppCompatTextView rateCancel;

  @NonNull
  public final AppCompatTextView rateSubmit;

  public BookScoreDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ScoreView bookScore,
      @NonNull AppCompatTextView rateCancel, @NonNull AppCompatTextView rateSubmit) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.rateCancel = rateCancel;
    this.rateSubmit = rateSubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rate_content and rate_title also take part in the presence check, so removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public static BookScoreDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // On the first null lookup, the break skips the constructor call and leaves id at that view's
    // id. For example, a layout without rate_submit ends with id equal to R.id.rate_submit.
    missingId: {
      id = R.id.book_score;
      ScoreView bookScore = (ScoreView) ViewBindings.findChildViewById(rootView, R.id.book_score);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.rate_cancel;
      AppCompatTextView rateCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.rate_cancel);
      if (rateCancel == null) {
        break missingId;
      }

      id = R.id.rate_content;
      AppCompatTextView rateContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.rate_content);
      if (rateContent == null) {
        break missingId;
      }

      id = R.id.rate_submit;
      AppCompatTextView rateSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.rate_submit);
      if (rateSubmit == null) {
        break missingId;
      }

      id = R.id.rate_title;
      AppCompatTextView rateTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.rate_title);
      if (rateTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout fails only after
      // every child has been found.
      return new BookScoreDialogBinding((ConstraintLayout) rootView, bookScore, rateCancel,
          rateSubmit);
    }
    // Converts the failing id into its resource name, so the exception text shows a readable name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
