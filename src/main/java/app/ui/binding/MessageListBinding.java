/*
 * Binds the message list screen, which nests the message header. bind finds the header_root child
 * and passes it to MessageHeaderBinding.bind, then finds the Epoxy list, its refresh layout, two
 * StatusLayouts and the toolbar under a CoordinatorLayout root. The nested binding is kept as the
 * header field, so header views are reached through it rather than directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class MessageListBinding implements ViewBinding {
  public final CoordinatorLayout root;

  /**
   * Nested binding built from the header_root child; its own root is that child view.
   */
  public final MessageHeaderBinding header;

  public final EpoxyRecyclerView messageList;

  public final ScrollChildSwipeRefreshLayout messageListRefresh;

  public final StatusLayout messageListState;

  /**
   * Separate from messageListState; bind requires both.
   */
  public final StatusLayout messagePageState;

  public final Toolbar toolbar;

  public MessageListBinding(CoordinatorLayout rootView,
      MessageHeaderBinding header, EpoxyRecyclerView messageList,
      ScrollChildSwipeRefreshLayout messageListRefresh,
      StatusLayout messageListState, StatusLayout messagePageState,
      Toolbar toolbar) {
    this.root = rootView;
    this.header = header;
    this.messageList = messageList;
    this.messageListRefresh = messageListRefresh;
    this.messageListState = messageListState;
    this.messagePageState = messagePageState;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return this.root;
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException even when all
    // children exist.
    CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      id = R.id.header_root;
      View headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }
      // Throws its own NullPointerException naming a missing header child, which leaves this
      // method without reaching the message below.
      MessageHeaderBinding header = MessageHeaderBinding.bind(headerRoot);

      id = R.id.message_list;
      EpoxyRecyclerView messageList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_list_refresh;
      ScrollChildSwipeRefreshLayout messageListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageListRefresh == null) {
        break missingId;
      }

      id = R.id.message_list_state;
      StatusLayout messageListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageListState == null) {
        break missingId;
      }

      id = R.id.message_page_state;
      StatusLayout messagePageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (messagePageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // AppBarLayout id from another R class; it must exist but is not stored.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      return new MessageListBinding(rootLayout, header, messageList,
          messageListRefresh, messageListState, messagePageState, toolbar);
    }
    // Reports only this class's own lookups; header failures come from MessageHeaderBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
