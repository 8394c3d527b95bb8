/*
 * Wraps the message center header: four entries (comment, follow, system, writer), each with a
 * ConstraintLayout, an icon and an unread TextView, plus a head layout and a read-all text. bind
 * finds all fourteen children in a fixed order under a ConstraintLayout root; it keeps the layouts
 * and texts and only checks that the icons exist. The first failure throws a NullPointerException
 * naming the id. MessageListBinding calls bind on its header_root child, so a view missing here
 * fails that caller's bind as well.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class MessageHeaderBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Each entry's layout pairs with the unread text of the same name declared below.
   */
  public final ConstraintLayout commentLayout;

  public final ConstraintLayout followLayout;

  public final ConstraintLayout headLayout;

  public final ConstraintLayout systemLayout;

  public final ConstraintLayout writerLayout;

  /**
   * Unread texts for the four entries, declared in the same order as their layouts.
   */
  public final TextView commentUnread;

  public final TextView followUnread;

  public final TextView systemUnread;

  public final TextView writerUnread;

  public final TextView readAll;

  public MessageHeaderBinding(ConstraintLayout rootView,
      ConstraintLayout commentLayout, ConstraintLayout followLayout,
      ConstraintLayout headLayout, ConstraintLayout systemLayout,
      ConstraintLayout writerLayout, TextView commentUnread,
      TextView followUnread, TextView systemUnread,
      TextView writerUnread, TextView readAll) {
    this.root = rootView;
    this.commentLayout = commentLayout;
    this.followLayout = followLayout;
    this.headLayout = headLayout;
    this.systemLayout = systemLayout;
    this.writerLayout = writerLayout;
    this.commentUnread = commentUnread;
    this.followUnread = followUnread;
    this.systemUnread = systemUnread;
    this.writerUnread = writerUnread;
    this.readAll = readAll;
  }

  @Override
  public View getRoot() {
    return this.root;
  }

  @NonNull
  public static MessageHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout commentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout followLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout headLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.cl_system;
      ConstraintLayout systemLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (systemLayout == null) {
        break missingId;
      }

      id = R.id.cl_writer;
      ConstraintLayout writerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (writerLayout == null) {
        break missingId;
      }

      // The four icons are only checked for presence and are not stored, so a layout missing any
      // icon fails bind.
      id = R.id.ic_comment;
      AppCompatImageView icComment = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icComment == null) {
        break missingId;
      }

      id = R.id.ic_follow;
      AppCompatImageView icFollow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icFollow == null) {
        break missingId;
      }

      id = R.id.ic_system;
      AppCompatImageView icSystem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSystem == null) {
        break missingId;
      }

      id = R.id.ic_writer;
      AppCompatImageView icWriter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icWriter == null) {
        break missingId;
      }

      id = R.id.tv_comment_unread;
      TextView commentUnread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentUnread == null) {
        break missingId;
      }

      id = R.id.tv_follow_unread;
      TextView followUnread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (followUnread == null) {
        break missingId;
      }

      id = R.id.tv_system_unread;
      TextView systemUnread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systemUnread == null) {
        break missingId;
      }

      id = R.id.tv_writer_unread;
      TextView writerUnread = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (writerUnread == null) {
        break missingId;
      }

      // Checked last, so a layout missing both an icon and read_all reports the icon.
      id = R.id.read_all;
      TextView readAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readAll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has passed.
      return new MessageHeaderBinding((ConstraintLayout) rootView, commentLayout, followLayout,
          headLayout, systemLayout, writerLayout, commentUnread, followUnread, systemUnread,
          writerUnread, readAll);
    }
    // Covers every break above; the name comes from the id last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
