/*
 * Binds a comment dialog view tree, rooted at a ConstraintLayout, to typed fields for a counter,
 * an input box, a submit control, two divider views, a paragraph preview and a title. bind checks
 * nine child IDs in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that carries its resource name. All nine must be present, but only eight
 * views end up in fields, because the count-limit view is required but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class DialogPostCommentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final EditText commentEditInput;

  @NonNull
  public final TextView commentEditSubmit;

  @NonNull
  public final View line;

  @NonNull
  public final TextView paragraphContent;

  @NonNull
  public final LinearLayout paragraphContentRoot;

  @NonNull
  public final View paragraphLine;

  @NonNull
  public final TextView title;

  /**
   * The input and submit parameters are stored in the commentEdit-prefixed fields. Several
   * parameters share the TextView or View type, so arguments passed in the wrong order would still
   * compile and bind fields to the wrong views.
   */
  public DialogPostCommentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView count,
      @NonNull EditText input, @NonNull TextView submit, @NonNull View line,
      @NonNull TextView paragraphContent, @NonNull LinearLayout paragraphContentRoot,
      @NonNull View paragraphLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.commentEditInput = input;
    this.commentEditSubmit = submit;
    this.line = line;
    this.paragraphContent = paragraphContent;
    this.paragraphContentRoot = paragraphContentRoot;
    this.paragraphLine = paragraphLine;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view found under comment_edit_count becomes the count field.
      id = R.id.comment_edit_count;
      TextView commentEditCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_edit_count);
      if (commentEditCount == null) {
        break missingId;
      }

      // Looked up only to check that it is present. It is not passed to the constructor, so a
      // layout without comment_edit_count_limit fails to bind even though no field exposes that
      // view.
      id = R.id.comment_edit_count_limit;
      TextView commentEditCountLimit = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_edit_count_limit);
      if (commentEditCountLimit == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentEditInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.comment_edit_input);
      if (commentEditInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView commentEditSubmit = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_edit_submit);
      if (commentEditSubmit == null) {
        break missingId;
      }

      // This ID comes from another library's R class rather than the app's own, so this lookup
      // succeeds only if the layout uses that library's line ID.
      id = sg.bigo.ads.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, sg.bigo.ads.R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.paragraph_content;
      TextView paragraphContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.paragraph_content);
      if (paragraphContent == null) {
        break missingId;
      }

      id = R.id.paragraph_content_root;
      // The cast requires a LinearLayout or a subclass. A view of another type throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout paragraphContentRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.paragraph_content_root);
      if (paragraphContentRoot == null) {
        break missingId;
      }

      id = R.id.paragraph_line;
      View paragraphLine = ViewBindings.findChildViewById(rootView, R.id.paragraph_line);
      if (paragraphLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new DialogPostCommentBinding((ConstraintLayout) rootView, commentEditCount,
          commentEditInput, commentEditSubmit, line, paragraphContent, paragraphContentRoot,
          paragraphLine, title);
    }
    // Converts the ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
