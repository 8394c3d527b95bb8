/*
 * Maps a comment row layout, rooted in a LinearLayout, to seventeen typed child views. These
 * include author and name text, an avatar with level badges, the content, a like count, a time, a
 * top tag, a more button, and a reply section with its count, flag and content container. bind
 * resolves every child by ID under the root and constructs the binding only when none is missing;
 * otherwise it throws, naming the first absent ID. The fields are final and set once in the
 * constructor, so the binding holds exactly the views found at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View rather than a subclass, so its lookup in bind needs no cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView author;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView avatarLevel;

  /**
   * Bound from the comment_item_comment ID. Field names and IDs do not match one to one: more
   * comes from comment_more and userLevel from user_level_iv. Check bind when renaming either
   * side.
   */
  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final AppCompatTextView likeNum;

  @NonNull
  public final TextView me;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout replay;

  @NonNull
  public final LinearLayout replayContentLayout;

  @NonNull
  public final TextView replayCount;

  @NonNull
  public final TextView replayFlag;

  @NonNull
  public final TextView time;

  @NonNull
  public final AppCompatImageView topTag;

  @NonNull
  public final AppCompatImageButton more;

  @NonNull
  public final AppCompatImageView userLevel;

  /**
   * Seven parameters share the TextView type, so reordering them would still compile but wire the
   * wrong views. bind passes its arguments in exactly this order.
   */
  public CommentItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView author, @NonNull CircleImageView avatar,
      @NonNull AppCompatImageView avatarLevel, @NonNull ConstraintLayout commentLayout,
      @NonNull TextView content, @NonNull AppCompatTextView likeNum, @NonNull TextView me,
      @NonNull TextView name, @NonNull LinearLayout replay,
      @NonNull LinearLayout replayContentLayout, @NonNull TextView replayCount,
      @NonNull TextView replayFlag, @NonNull TextView time, @NonNull AppCompatImageView topTag,
      @NonNull AppCompatImageButton more, @NonNull AppCompatImageView userLevel) {
    this.rootView = rootView;
    this.divider = divider;
    this.author = author;
    this.avatar = avatar;
    this.avatarLevel = avatarLevel;
    this.commentLayout = commentLayout;
    this.content = content;
    this.likeNum = likeNum;
    this.me = me;
    this.name = name;
    this.replay = replay;
    this.replayContentLayout = replayContentLayout;
    this.replayCount = replayCount;
    this.replayFlag = replayFlag;
    this.time = time;
    this.topTag = topTag;
    this.more = more;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if comment_item_author and comment_item_avatar are both absent, the author
    // check runs first, sets id and breaks. Only the author ID then appears in the exception.
    missingId: {
      // findChildViewById searches beneath rootView rather than matching rootView itself, and
      // yields null when nothing matches. Each check below turns that null into a break.
      View divider = ViewBindings.findChildViewById(rootView, R.id.comment_divider);
      if (divider == null) {
        id = R.id.comment_divider;
        break missingId;
      }

      TextView author = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_author);
      if (author == null) {
        id = R.id.comment_item_author;
        break missingId;
      }

      // Each cast assumes the layout declares the matching widget type. A mismatched type throws
      // ClassCastException here instead of taking the missing-view path.
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.comment_item_avatar);
      if (avatar == null) {
        id = R.id.comment_item_avatar;
        break missingId;
      }

      AppCompatImageView avatarLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.comment_item_avatar_level);
      if (avatarLevel == null) {
        id = R.id.comment_item_avatar_level;
        break missingId;
      }

      ConstraintLayout commentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.comment_item_comment);
      if (commentLayout == null) {
        id = R.id.comment_item_comment;
        break missingId;
      }

      TextView content = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_content);
      if (content == null) {
        id = R.id.comment_item_content;
        break missingId;
      }

      AppCompatTextView likeNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_like_num);
      if (likeNum == null) {
        id = R.id.comment_item_like_num;
        break missingId;
      }

      TextView me = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_me);
      if (me == null) {
        id = R.id.comment_item_me;
        break missingId;
      }

      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_name);
      if (name == null) {
        id = R.id.comment_item_name;
        break missingId;
      }

      LinearLayout replay = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.comment_item_replay);
      if (replay == null) {
        id = R.id.comment_item_replay;
        break missingId;
      }

      LinearLayout replayContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.comment_item_replay_content_layout);
      if (replayContentLayout == null) {
        id = R.id.comment_item_replay_content_layout;
        break missingId;
      }

      TextView replayCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_replay_count);
      if (replayCount == null) {
        id = R.id.comment_item_replay_count;
        break missingId;
      }

      TextView replayFlag = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_replay_flag);
      if (replayFlag == null) {
        id = R.id.comment_item_replay_flag;
        break missingId;
      }

      TextView time = (TextView) ViewBindings.findChildViewById(rootView, R.id.comment_item_time);
      if (time == null) {
        id = R.id.comment_item_time;
        break missingId;
      }

      AppCompatImageView topTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.comment_item_top_tag);
      if (topTag == null) {
        id = R.id.comment_item_top_tag;
        break missingId;
      }

      AppCompatImageButton more = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.comment_more);
      if (more == null) {
        id = R.id.comment_more;
        break missingId;
      }

      AppCompatImageView userLevel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.user_level_iv);
      if (userLevel == null) {
        id = R.id.user_level_iv;
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast of the root to LinearLayout
      // happens last.
      return new CommentItemBinding((LinearLayout) rootView, divider, author, avatar, avatarLevel,
          commentLayout, content, likeNum, me, name, replay, replayContentLayout, replayCount,
          replayFlag, time, topTag, more, userLevel);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message. This code runs only when a break leaves the block, since the success path returns
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
