/*
 * Binds a list item laid out as a ConstraintLayout, holding typed references to its image, text,
 * FolderTextView and nested ConstraintLayout views. It can start from a LayoutInflater, which
 * inflates item_message_book and then calls bind, or from an existing view passed straight to
 * bind. bind looks up each id in order and throws a NullPointerException naming the first one it
 * cannot find; two of the looked-up views are required to exist but are not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.ui.bookdetail.FolderTextView;

public final class BookMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FolderTextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final FolderTextView itemMessageTitle;

  @NonNull
  public final ImageView messageBookCover;

  @NonNull
  public final TextView messageBookTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final TextView messageMore;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public BookMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
      @NonNull AppCompatTextView bookScore, @NonNull ConstraintLayout clContent,
      @NonNull FolderTextView itemMessageDesc, @NonNull AppCompatTextView itemMessageHint,
      @NonNull FolderTextView itemMessageTitle, @NonNull ImageView messageBookCover,
      @NonNull TextView messageBookTitle, @NonNull TextView messageCreateTime,
      @NonNull TextView messageMore, @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.bookScore = bookScore;
    this.clContent = clContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageTitle = itemMessageTitle;
    this.messageBookCover = messageBookCover;
    this.messageBookTitle = messageBookTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageMore = messageMore;
    this.tvTotalPv = tvTotalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookMessageBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it uses parent only to build layout params; attaching is
    // done by hand below. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_message_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout lacking any required
    // id fails here as well.
    return bind(root);
  }

  @NonNull
  public static BookMessageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error path can name it; any null result breaks out of
    // this labeled block.
    missingId: {
      id = R.id.action_more;
      ImageView actionMore = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // item_book_info and item_message_book_cv are looked up only to check they exist; bind
      // throws if either is absent, yet neither reaches the constructor.
      id = R.id.item_book_info;
      ConstraintLayout itemBookInfo =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemBookInfo == null) {
        break missingId;
      }

      id = R.id.item_message_book_cv;
      CardView itemMessageBookCv = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageBookCv == null) {
        break missingId;
      }

      // The result is cast directly, so a view with this id of a different class throws
      // ClassCastException rather than the missing-view error.
      id = R.id.item_message_desc;
      FolderTextView itemMessageDesc =
          (FolderTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      FolderTextView itemMessageTitle =
          (FolderTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_book_cover;
      ImageView messageBookCover = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageBookCover == null) {
        break missingId;
      }

      id = R.id.message_book_title;
      TextView messageBookTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageBookTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_more;
      TextView messageMore = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageMore == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed, so a wrong
      // root type fails after all ids are found.
      return new BookMessageBinding((ConstraintLayout) rootView, actionMore, bookScore, clContent,
          itemMessageDesc, itemMessageHint, itemMessageTitle, messageBookCover, messageBookTitle,
          messageCreateTime, messageMore, tvTotalPv);
    }
    // Example: if message_more is absent, every earlier lookup passed and id equals
    // R.id.message_more, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
