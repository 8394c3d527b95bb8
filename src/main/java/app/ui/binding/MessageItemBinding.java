/*
 * Binds the views of a message list item with a ConstraintLayout root. bind() looks up eleven
 * child ids in order, stores every one of them, and passes them with the cast root to the
 * constructor. The first id not found ends the lookups with a NullPointerException carrying that
 * id's resource name. Unlike the other bindings here, no looked-up view is discarded: each lookup
 * becomes a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.bookdetail.FolderTextView;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionMore;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Both the description and the title use FolderTextView from the book detail package, so the
   * layout must use that class under these ids or the casts in bind fail.
   */
  @NonNull
  public final FolderTextView itemMessageDesc;

  @NonNull
  public final AppCompatTextView itemMessageHint;

  @NonNull
  public final ShapeableImageView itemMessageImg;

  /**
   * Kept as a plain View because bind does not cast it; any view type placed under
   * item_message_line is accepted.
   */
  @NonNull
  public final View itemMessageLine;

  @NonNull
  public final AppCompatTextView itemMessageTimeStamp;

  @NonNull
  public final FolderTextView itemMessageTitle;

  @NonNull
  public final TextView messageCreateTime;

  @NonNull
  public final ConstraintLayout messageTop;

  @NonNull
  public final TextView showMore;

  /**
   * Parameter order must match bind's call exactly; several neighbours share a type, such as the
   * two FolderTextView and the two AppCompatTextView parameters, so swapping them would still
   * compile.
   */
  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionMore,
      @NonNull ConstraintLayout clContent, @NonNull FolderTextView itemMessageDesc,
      @NonNull AppCompatTextView itemMessageHint, @NonNull ShapeableImageView itemMessageImg,
      @NonNull View itemMessageLine, @NonNull AppCompatTextView itemMessageTimeStamp,
      @NonNull FolderTextView itemMessageTitle, @NonNull TextView messageCreateTime,
      @NonNull ConstraintLayout messageTop, @NonNull TextView showMore) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.clContent = clContent;
    this.itemMessageDesc = itemMessageDesc;
    this.itemMessageHint = itemMessageHint;
    this.itemMessageImg = itemMessageImg;
    this.itemMessageLine = itemMessageLine;
    this.itemMessageTimeStamp = itemMessageTimeStamp;
    this.itemMessageTitle = itemMessageTitle;
    this.messageCreateTime = messageCreateTime;
    this.messageTop = messageTop;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labelled block can report which
    // view was missing.
    int id;
    missingId: {
      // Checks run from action_more to show_more, and only the first missing id is reported. For
      // example, with show_more alone absent, all ten earlier lookups succeed and the message
      // names show_more.
      id = R.id.action_more;
      ImageView actionMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.action_more);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_content);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.item_message_desc;
      FolderTextView itemMessageDesc = (FolderTextView) ViewBindings.findChildViewById(rootView, R.id.item_message_desc);
      if (itemMessageDesc == null) {
        break missingId;
      }

      id = R.id.item_message_hint;
      AppCompatTextView itemMessageHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.item_message_hint);
      if (itemMessageHint == null) {
        break missingId;
      }

      id = R.id.item_message_img;
      ShapeableImageView itemMessageImg = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.item_message_img);
      if (itemMessageImg == null) {
        break missingId;
      }

      id = R.id.item_message_line;
      // No cast is applied, so this lookup can only fail by returning null, never with
      // ClassCastException.
      View itemMessageLine = ViewBindings.findChildViewById(rootView, R.id.item_message_line);
      if (itemMessageLine == null) {
        break missingId;
      }

      id = R.id.item_message_time_stamp;
      AppCompatTextView itemMessageTimeStamp =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.item_message_time_stamp);
      if (itemMessageTimeStamp == null) {
        break missingId;
      }

      id = R.id.item_message_title;
      FolderTextView itemMessageTitle = (FolderTextView) ViewBindings.findChildViewById(rootView, R.id.item_message_title);
      if (itemMessageTitle == null) {
        break missingId;
      }

      id = R.id.message_create_time;
      TextView messageCreateTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_create_time);
      if (messageCreateTime == null) {
        break missingId;
      }

      id = R.id.message_top;
      ConstraintLayout messageTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.message_top);
      if (messageTop == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.show_more);
      if (showMore == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the one place a wrong root type surfaces, as
      // ClassCastException rather than the missing-view message.
      return new MessageItemBinding((ConstraintLayout) rootView, actionMore, clContent,
          itemMessageDesc, itemMessageHint, itemMessageImg, itemMessageLine, itemMessageTimeStamp,
          itemMessageTitle, messageCreateTime, messageTop, showMore);
    }
    // The resource name has the form package:type/entry and is appended to a fixed prefix to form
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
