/*
 * Binds a reader exit dialog whose outermost view is a FrameLayout and exposes a close button, a
 * divider, two ViewPager2 widgets and two text actions. bind checks nine children in order and
 * throws at the first absent one. The root FrameLayout is stored both as rootView and as frame, so
 * those two fields refer to one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ReaderExitDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final FrameLayout frame;

  /**
   * divider is typed as a plain View, so any view type satisfies the lookup, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The two pagers are separate ViewPager2 widgets with their own ids; each needs its own adapter,
   * set by whatever code uses this binding.
   */
  @NonNull
  public final ViewPager2 bookInfoPager;

  @NonNull
  public final ViewPager2 bookPager;

  @NonNull
  public final TextView readNow;

  @NonNull
  public final TextView exitReader;

  public ReaderExitDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull FrameLayout frame, @NonNull View divider,
      @NonNull ViewPager2 bookInfoPager, @NonNull ViewPager2 bookPager, @NonNull TextView readNow,
      @NonNull TextView exitReader) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.frame = frame;
    this.divider = divider;
    this.bookInfoPager = bookInfoPager;
    this.bookPager = bookPager;
    this.readNow = readNow;
    this.exitReader = exitReader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout. The cast runs right after the close button lookup, so a
   * missing btn_dialog_close is reported before a wrong root type is noticed.
   */
  @NonNull
  public static ReaderExitDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn_dialog_close;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView,
          R.id.btn_dialog_close);
      if (closeButton == null) {
        break missingId;
      }

      // frame is the root itself, not a child found by id, and it is later passed for both
      // rootView and frame.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_book_info_viewpager;
      ViewPager2 bookInfoPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.item_book_info_viewpager);
      if (bookInfoPager == null) {
        break missingId;
      }

      id = R.id.item_book_viewpager;
      ViewPager2 bookPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.item_book_viewpager);
      if (bookPager == null) {
        break missingId;
      }

      id = R.id.post_comment_root;
      ConstraintLayout postCommentRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.post_comment_root);
      if (postCommentRoot == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, R.id.read_now);
      if (readNow == null) {
        break missingId;
      }

      // root_view names a LinearLayout child that is distinct from both the rootView parameter and
      // the rootView field. It must exist for bind to succeed but is not stored.
      id = R.id.root_view;
      LinearLayout rootView_ = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tv_exit_reader;
      TextView exitReader = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_exit_reader);
      if (exitReader == null) {
        break missingId;
      }

      // frame fills the first two view slots, so rootView and frame are the same object.
      return new ReaderExitDialogBinding(frame, closeButton, frame, divider,
          bookInfoPager, bookPager, readNow, exitReader);
    }
    // Turns the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
