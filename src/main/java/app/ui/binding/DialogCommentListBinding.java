/*
 * Binds a ConstraintLayout-rooted tree to nine views: a close button, a post text, a title, a
 * divider, a post row, an EpoxyRecyclerView list, a StatusLayout and an input TextView. bind
 * checks each child id in resource-name order and throws NullPointerException naming the first
 * missing one. A root_view LinearLayout must also be present, but it is not kept. The rootView and
 * dialogContainer fields end up holding the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class DialogCommentListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDialogClose;

  @NonNull
  public final AppCompatTextView btnPost;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat postCommentRoot;

  @NonNull
  public final EpoxyRecyclerView rvComments;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final TextView tvInput;

  /**
   * The constructor does no checks of its own. bind is the path that guarantees every argument was
   * found.
   */
  public DialogCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnDialogClose, @NonNull AppCompatTextView btnPost,
      @NonNull ConstraintLayout dialogContainer, @NonNull AppCompatTextView dialogTitle,
      @NonNull View divider, @NonNull LinearLayoutCompat postCommentRoot,
      @NonNull EpoxyRecyclerView rvComments, @NonNull StatusLayout statusLayout,
      @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnPost = btnPost;
    this.dialogContainer = dialogContainer;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.postCommentRoot = postCommentRoot;
    this.rvComments = rvComments;
    this.statusLayout = statusLayout;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dialog_close;
      AppCompatImageButton btnDialogClose = ViewBindings.findChildViewById(rootView, R.id.btn_dialog_close);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_post;
      AppCompatTextView btnPost = ViewBindings.findChildViewById(rootView, R.id.btn_post);
      if (btnPost == null) {
        break missingId;
      }

      // The cast happens partway through the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, before dialog_title and the later children are checked, instead
      // of the missing-view exception.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.post_comment_root;
      LinearLayoutCompat postCommentRoot = ViewBindings.findChildViewById(rootView, R.id.post_comment_root);
      if (postCommentRoot == null) {
        break missingId;
      }

      // root_view is checked and then dropped. If it is absent, the whole bind still fails. If the
      // view found is not a LinearLayout, the typed assignment throws ClassCastException.
      id = R.id.root_view;
      LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, R.id.root_view);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      EpoxyRecyclerView rvComments = ViewBindings.findChildViewById(rootView, R.id.rv_comments);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.status_layout);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, R.id.tv_input);
      if (tvInput == null) {
        break missingId;
      }

      // The cast root is passed twice, as both the rootView argument and the dialogContainer
      // argument.
      return new DialogCommentListBinding(dialogContainer, btnDialogClose, btnPost,
          dialogContainer, dialogTitle, divider, postCommentRoot, rvComments, statusLayout, tvInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
