/*
 * Exposes the views of a layout holding five IconTextView entries, a cover image and four texts as
 * typed final fields. bind finds each required child under an inflated ConstraintLayout root in a
 * fixed order and throws naming the first id it cannot find. Only after every child is found does
 * it build the binding. No inflate method is offered here, so the caller inflates the layout
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.IconTextView;

public final class BookActionsBinding implements androidx.viewbinding.ViewBinding {
  /** The root view of this binding. */
  @NonNull public final ConstraintLayout root;

  /**
   * Holds the view with id action_book_catelog; the other IconTextView fields map to
   * action_book_delete, action_book_detail, action_book_move_out and action_book_move_to.
   */
  public final IconTextView catalogAction;

  public final IconTextView deleteAction;

  public final IconTextView detailAction;

  public final TextView latestReading;

  public final IconTextView moveOutAction;

  public final IconTextView moveToAction;

  public final TextView readNow;

  public final TextView serialStatus;

  public final ShapeableImageView bookCover;

  public final TextView bookTitle;

  /**
   * Parameter order differs from field declaration order: bookCover sits after the five actions
   * and readNow is last. bind relies on this order, and because five parameters are IconTextView
   * and four are TextView, a swap inside either group still compiles.
   */
  public BookActionsBinding(
      @NonNull ConstraintLayout root,
      IconTextView catalogAction,
      IconTextView deleteAction,
      IconTextView detailAction,
      IconTextView moveOutAction,
      IconTextView moveToAction,
      ShapeableImageView bookCover,
      TextView latestReading,
      TextView serialStatus,
      TextView bookTitle,
      TextView readNow) {
    this.root = root;
    this.catalogAction = catalogAction;
    this.deleteAction = deleteAction;
    this.detailAction = detailAction;
    this.moveOutAction = moveOutAction;
    this.moveToAction = moveToAction;
    this.bookCover = bookCover;
    this.latestReading = latestReading;
    this.serialStatus = serialStatus;
    this.bookTitle = bookTitle;
    this.readNow = readNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Each lookup writes id first, so a break out of the labeled block leaves id on the missing
   * view. When all ten children are found, the block returns and the throw after it is never
   * reached.
   */
  @NonNull
  public static BookActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_book_catelog;
      IconTextView actionBookCatelog = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookCatelog == null) {
        break missingId;
      }

      id = R.id.action_book_delete;
      IconTextView actionBookDelete = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookDelete == null) {
        break missingId;
      }

      id = R.id.action_book_detail;
      IconTextView actionBookDetail = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookDetail == null) {
        break missingId;
      }

      id = R.id.action_book_move_out;
      IconTextView actionBookMoveOut = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookMoveOut == null) {
        break missingId;
      }

      id = R.id.action_book_move_to;
      IconTextView actionBookMoveTo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionBookMoveTo == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ShapeableImageView bookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_latest_reading;
      TextView bookLatestReading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookLatestReading == null) {
        break missingId;
      }

      id = R.id.book_serial_status;
      TextView bookSerialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookSerialStatus == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout is the last step, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new BookActionsBinding((ConstraintLayout) rootView, actionBookCatelog,
          actionBookDelete, actionBookDetail, actionBookMoveOut, actionBookMoveTo, bookCover,
          bookLatestReading, bookSerialStatus, bookTitle, readNow);
    }
    // Example: if action_book_delete is absent, the block breaks with id still set to it, and the
    // exception message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
