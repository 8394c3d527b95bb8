/*
 * Holds typed references to the views of the end_book_status_layout layout: a LinearLayoutCompat
 * with an image and a text under it, plus two more TextViews. Both inflate overloads build the
 * view tree from that layout and hand it to bind. bind looks up each required child by id in a
 * fixed order and throws as soon as one is absent. getRoot returns the ConstraintLayout root, and
 * every field is final and set once in the constructor, so an instance stays tied to the one tree
 * it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class AuthorFollowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat followLayout;

  @NonNull
  public final AppCompatImageView followIcon;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView bookStatus;

  @NonNull
  public final TextView bookStatusDesc;

  public AuthorFollowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat followLayout, @NonNull AppCompatImageView followIcon,
      @NonNull TextView followText, @NonNull TextView bookStatus,
      @NonNull TextView bookStatusDesc) {
    this.rootView = rootView;
    this.followLayout = followLayout;
    this.followIcon = followIcon;
    this.followText = followText;
    this.bookStatus = bookStatus;
    this.bookStatusDesc = bookStatusDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorFollowBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so the
    // parent only supplies layout params here; passing attachToParent true with a null parent
    // throws when addView is called.
    View root = inflater.inflate(R.layout.end_book_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorFollowBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and a break leaves it at the id that came back null. The
    // message therefore names the first missing view in this order: a missing author_follow_iv is
    // reported even if later views are also missing.
    int id;
    missingId: {
      id = R.id.author_follow;
      LinearLayoutCompat followLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.author_follow);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.author_follow_iv;
      AppCompatImageView followIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.author_follow_iv);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.author_follow_tv;
      TextView followText = (TextView) ViewBindings.findChildViewById(rootView, R.id.author_follow_tv);
      if (followText == null) {
        break missingId;
      }

      id = R.id.book_status;
      TextView bookStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_status);
      if (bookStatus == null) {
        break missingId;
      }

      id = R.id.book_status_desc;
      TextView bookStatusDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.book_status_desc);
      if (bookStatusDesc == null) {
        break missingId;
      }

      // The root cast is checked only after all five lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new AuthorFollowBinding((ConstraintLayout) rootView, followLayout, followIcon,
          followText, bookStatus, bookStatusDesc);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
