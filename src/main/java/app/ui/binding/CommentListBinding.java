/*
 * Binds a comment list screen rooted at a CoordinatorLayout and exposes its refresh container,
 * recycler, status view, sort and count text views, continue-reading text and toolbar. bind first
 * resolves add_comment_layout and delegates it to BookDetailScoreBinding.bind, so that nested
 * binding is built before any other lookup here. The remaining children are then checked one by
 * one, and the first id not found stops the chain and is reported in a NullPointerException. No
 * inflate method exists, so callers must pass a root view that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class CommentListBinding implements androidx.viewbinding.ViewBinding {

  public final CoordinatorLayout root;

  public final BookDetailScoreBinding addCommentLayout;

  public final ScrollChildSwipeRefreshLayout commentListRefresh;

  public final RecyclerView commentListRecycler;

  public final StatusLayout commentListState;

  public final AppCompatTextView commentSortLatest;

  public final AppCompatTextView commentSortLiked;

  public final AppCompatTextView commentsSize;

  public final AppCompatTextView continueRead;

  public final Toolbar toolbar;

  public CommentListBinding(
      CoordinatorLayout root,
      BookDetailScoreBinding addCommentLayout,
      ScrollChildSwipeRefreshLayout commentListRefresh,
      RecyclerView commentListRecycler,
      StatusLayout commentListState,
      AppCompatTextView commentSortLatest,
      AppCompatTextView commentSortLiked,
      AppCompatTextView commentsSize,
      AppCompatTextView continueRead,
      Toolbar toolbar) {
    this.root = root;
    this.addCommentLayout = addCommentLayout;
    this.commentListRefresh = commentListRefresh;
    this.commentListRecycler = commentListRecycler;
    this.commentListState = commentListState;
    this.commentSortLatest = commentSortLatest;
    this.commentSortLiked = commentSortLiked;
    this.commentsSize = commentsSize;
    this.continueRead = continueRead;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CommentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other lookups, this one wraps the rest of the method in a non-null check. A
      // missing add_comment_layout therefore falls out of the if and out of the labelled block
      // with id still set to it.
      id = R.id.add_comment_layout;
      View addCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCommentLayout != null) {
        // Any exception from BookDetailScoreBinding.bind propagates straight out of this method
        // before later ids are checked.
        BookDetailScoreBinding binding_addCommentLayout = BookDetailScoreBinding.bind(addCommentLayout);
        id = R.id.comment_list_refresh;
        ScrollChildSwipeRefreshLayout commentListRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
        if (commentListRefresh == null) {
          break missingId;
        }

        id = R.id.comment_list_rv;
        RecyclerView commentListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (commentListRecycler == null) {
          break missingId;
        }

        id = R.id.comment_list_state;
        StatusLayout commentListState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
        if (commentListState == null) {
          break missingId;
        }

        id = R.id.comment_sort_latest;
        AppCompatTextView commentSortLatest = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (commentSortLatest == null) {
          break missingId;
        }

        id = R.id.comment_sort_liked;
        AppCompatTextView commentSortLiked = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (commentSortLiked == null) {
          break missingId;
        }

        id = R.id.comments_size;
        AppCompatTextView commentsSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (commentsSize == null) {
          break missingId;
        }

        id = R.id.continue_read;
        AppCompatTextView continueRead = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (continueRead == null) {
          break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // This id comes from the com.yalantis.ucrop R class rather than the app's own R. The
        // AppBarLayout must be present for bind to succeed, but it is not kept as a field.
        id = com.yalantis.ucrop.R.id.topPanel;
        AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (topPanel == null) {
          break missingId;
        }

        // rootView must be a CoordinatorLayout. Argument order must follow the constructor's
        // parameter order: several arguments share the AppCompatTextView type, so a swap would
        // still compile but bind the wrong views.
        return new CommentListBinding((CoordinatorLayout) rootView, binding_addCommentLayout, commentListRefresh,
            commentListRecycler, commentListState, commentSortLatest, commentSortLiked, commentsSize,
            continueRead, toolbar);
      }
    }
    // id is the last value assigned before the break. For example, it is R.id.comments_size when
    // that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
