/*
 * Holds final references to the views of a comment dialog layout, so callers reach them without
 * repeated lookups. The static bind method is the only factory. It checks each required child id
 * of the given root in turn. It then either builds the binding from the views it found or throws
 * NullPointerException naming the first id it could not find. Every field is set once in the
 * constructor, so a binding reflects the view tree as it was at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;

import group.deny.app.widgets.StatusLayout;

public final class CommentDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatTextView postButton;

  /**
   * Refers to the same object as rootView, because bind passes the root for both parameters.
   */
  @NonNull
  public final FrameLayout dialogFrame;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat commentRoot;

  @NonNull
  public final EpoxyRecyclerView commentList;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView commentInput;

  public CommentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatTextView postButton,
      @NonNull FrameLayout dialogFrame, @NonNull AppCompatTextView dialogTitle,
      @NonNull View divider, @NonNull LinearLayoutCompat commentRoot,
      @NonNull EpoxyRecyclerView commentList, @NonNull StatusLayout statusLayout,
      @NonNull TextView commentInput) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.postButton = postButton;
    this.dialogFrame = dialogFrame;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.commentRoot = commentRoot;
    this.commentList = commentList;
    this.statusLayout = statusLayout;
    this.commentInput = commentInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogBinding bind(@NonNull View rootView) {
    // Each step sets this to the id it is about to search for, so after any break it names the
    // view that was missing.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below.
    // A full pass returns from inside the block.
    missingId: {
      id = R.id.btn_dialog_close;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches. The null check turns that into a break.
      AppCompatImageButton closeButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_dialog_close);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_post;
      AppCompatTextView postButton = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_post);
      if (postButton == null) {
        break missingId;
      }

      // This cast runs only after both buttons were found. A root that is not a FrameLayout then
      // fails with ClassCastException rather than the missing-view exception.
      FrameLayout dialogFrame = (FrameLayout) rootView;

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.post_comment_root;
      LinearLayoutCompat commentRoot = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.post_comment_root);
      if (commentRoot == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The layout must also contain a LinearLayout with this id, or bind throws just as it does
      // for the stored views.
      LinearLayout rootView1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.root_view);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      EpoxyRecyclerView commentList = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_comments);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.status_layout);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView commentInput = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_input);
      if (commentInput == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and dialogFrame.
      return new CommentDialogBinding(dialogFrame, closeButton, postButton, dialogFrame,
          dialogTitle, divider, commentRoot, commentList, statusLayout, commentInput);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A missing post
    // button, for example, gives a message ending in id/btn_post.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
