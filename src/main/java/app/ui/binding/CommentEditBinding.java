/*
 * Binds a comment-editing view rooted at a ScrollView, holding a close icon, a count text, an
 * input field, a submit text and a score view. bind looks up the five children in turn and builds
 * the binding only when all are present. Otherwise it throws with the resource name of the first
 * child it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.bookdetail.ScoreView;

public final class CommentEditBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatImageView commentEditClose;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final EditText commentEditInput;

  @NonNull
  public final TextView commentEditSubmit;

  @NonNull
  public final ScoreView scoreView;

  /**
   * Parameters map by position, not by name: closeButton fills commentEditClose, commentInput
   * fills commentEditInput and submitButton fills commentEditSubmit.
   */
  public CommentEditBinding(@NonNull ScrollView rootView, @NonNull AppCompatImageView closeButton,
      @NonNull TextView commentCount, @NonNull EditText commentInput,
      @NonNull TextView submitButton, @NonNull ScoreView scoreView) {
    this.rootView = rootView;
    this.commentEditClose = closeButton;
    this.commentCount = commentCount;
    this.commentEditInput = commentInput;
    this.commentEditSubmit = submitButton;
    this.scoreView = scoreView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View rootView) {
    // Tracks the id currently being searched for, so the error path can report exactly which child
    // was absent.
    int id;
    // Every failed lookup breaks out of this block, which bypasses the return and reaches the
    // throw below.
    missingId: {
      id = R.id.comment_edit_close;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.comment_edit_count;
      TextView commentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.score_view;
      ScoreView scoreView = (ScoreView) ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five children are found, so a missing child is
      // reported before a wrong root type is noticed.
      return new CommentEditBinding((ScrollView) rootView, closeButton, commentCount, commentInput,
          submitButton, scoreView);
    }
    // Builds the error text from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
