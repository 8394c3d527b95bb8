/*
 * Binds an existing view tree to three AppCompatImageView children under a ConstraintLayout root,
 * held as sendGiftButton, shareButton and voteButton. There is no inflate helper, so the caller
 * must supply the inflated root. bind looks the children up in order and stops at the first null,
 * throwing NullPointerException with that id's resource name. The root is cast and the binding
 * built only when all three are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class CynoViaBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView sendGiftButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final AppCompatImageView voteButton;

  public CynoViaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView sendGiftButton, @NonNull AppCompatImageView shareButton,
      @NonNull AppCompatImageView voteButton) {
    this.rootView = rootView;
    this.sendGiftButton = sendGiftButton;
    this.shareButton = shareButton;
    this.voteButton = voteButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CynoViaBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw with id still holding the failed
    // lookup. For example, if end_book_share is absent, id is R.id.end_book_share when control
    // reaches the message.
    missingId: {
      id = R.id.end_book_send_gift;
      AppCompatImageView sendGiftButton = ViewBindings.findChildViewById(rootView, R.id.end_book_send_gift);
      if (sendGiftButton == null) {
        break missingId;
      }

      id = R.id.end_book_share;
      AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, R.id.end_book_share);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.end_book_vote;
      AppCompatImageView voteButton = ViewBindings.findChildViewById(rootView, R.id.end_book_vote);
      if (voteButton == null) {
        break missingId;
      }

      return new CynoViaBinding((ConstraintLayout) rootView, sendGiftButton, shareButton,
          voteButton);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
