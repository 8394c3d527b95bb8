/*
 * Inflates or binds the book_detail_item_top_fans layout, a ConstraintLayout that shows a
 * send-gift label, a count and three FansCircleImageView avatars. inflate builds the tree and
 * passes it to bind. bind checks seven child IDs in order and builds the binding from the root and
 * five of those views. The first missing ID ends the checks with a NullPointerException that names
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.FansCircleImageView;

public final class FansHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sendGift;

  @NonNull
  public final AppCompatTextView sendNum;

  @NonNull
  public final FansCircleImageView userHead1;

  @NonNull
  public final FansCircleImageView userHead2;

  @NonNull
  public final FansCircleImageView userHead3;

  /**
   * Parameters run sendGift, sendNum, then heads 1 to 3. The heads share a type, so swapped
   * arguments would compile and bind the userHead fields to the wrong views.
   */
  public FansHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sendGift, @NonNull AppCompatTextView sendNum,
      @NonNull FansCircleImageView head1, @NonNull FansCircleImageView head2,
      @NonNull FansCircleImageView head3) {
    this.rootView = rootView;
    this.sendGift = sendGift;
    this.sendNum = sendNum;
    this.userHead1 = head1;
    this.userHead2 = head2;
    this.userHead3 = head3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FansHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here because attachToRoot is false. Attaching
    // happens separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.book_detail_item_top_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // book_detail_fans_iv is cast to ConstraintLayout, and book_encouragement_author_title below
      // to TextView, only to check that they exist. Neither is passed to the constructor, so both
      // IDs stay required even though no field exposes them.
      id = R.id.book_detail_fans_iv;
      ConstraintLayout bookDetailFansIv = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.book_detail_fans_iv);
      if (bookDetailFansIv == null) {
        break missingId;
      }

      id = R.id.book_detail_send_gift;
      // The view found under book_detail_send_gift becomes the sendGift field.
      AppCompatTextView bookDetailSendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.book_detail_send_gift);
      if (bookDetailSendGift == null) {
        break missingId;
      }

      id = R.id.book_encouragement_author_title;
      TextView bookEncouragementAuthorTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_encouragement_author_title);
      if (bookEncouragementAuthorTitle == null) {
        break missingId;
      }

      id = R.id.send_num;
      AppCompatTextView sendNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.send_num);
      if (sendNum == null) {
        break missingId;
      }

      id = R.id.user_head1;
      FansCircleImageView userHead1 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, R.id.user_head1);
      if (userHead1 == null) {
        break missingId;
      }

      id = R.id.user_head2;
      FansCircleImageView userHead2 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, R.id.user_head2);
      if (userHead2 == null) {
        break missingId;
      }

      id = R.id.user_head3;
      FansCircleImageView userHead3 = (FansCircleImageView) ViewBindings.findChildViewById(rootView, R.id.user_head3);
      if (userHead3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed, so a root of
      // the wrong type throws ClassCastException here rather than the missing-view exception.
      return new FansHeaderBinding((ConstraintLayout) rootView, bookDetailSendGift, sendNum,
          userHead1, userHead2, userHead3);
    }
    // Reached only through a break; id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
