/*
 * Holds typed references to views found under a CoordinatorLayout root: a ConstraintLayout, a
 * ShapeableImageView, an ImageView, a ListView, a ScrollChildSwipeRefreshLayout, a StatusLayout
 * and three TextViews. The static bind method looks up each required id in a fixed order, stops at
 * the first one it cannot find and throws a NullPointerException naming it. On success it passes
 * the found views to the constructor, and getRoot hands back the root view for the caller to
 * display.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.hotbuku.hotbuku.R;
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class BookIndexBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout downloadBook;

  @NonNull
  public final ShapeableImageView indexBookImage;

  @NonNull
  public final TextView indexBookTitle;

  @NonNull
  public final ImageView indexLeftBack;

  @NonNull
  public final ListView indexListList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout indexListRefresh;

  @NonNull
  public final StatusLayout indexListState;

  @NonNull
  public final TextView lastUpdateTime;

  @NonNull
  public final TextView lastUpdateTitle;

  public BookIndexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout downloadBook, @NonNull ShapeableImageView indexBookImage,
      @NonNull TextView indexBookTitle, @NonNull ImageView indexLeftBack,
      @NonNull ListView indexListList, @NonNull ScrollChildSwipeRefreshLayout indexListRefresh,
      @NonNull StatusLayout indexListState, @NonNull TextView lastUpdateTime,
      @NonNull TextView lastUpdateTitle) {
    this.rootView = rootView;
    this.downloadBook = downloadBook;
    this.indexBookImage = indexBookImage;
    this.indexBookTitle = indexBookTitle;
    this.indexLeftBack = indexLeftBack;
    this.indexListList = indexListList;
    this.indexListRefresh = indexListRefresh;
    this.indexListState = indexListState;
    this.lastUpdateTime = lastUpdateTime;
    this.lastUpdateTitle = lastUpdateTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookIndexBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so that after a break it names the first view that
    // was not found.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the error path below;
    // falling through to the end of the block returns the binding.
    missingId: {
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup, which then reports this first id as missing. This view
      // and content_title must exist for bind to succeed but are kept in no field.
      id = R.id.btn_download;
      TextView btnDownload = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.download_book;
      ConstraintLayout downloadBook =
          (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (downloadBook == null) {
        break missingId;
      }

      // The root is cast here, after the first three lookups; a root of another type throws
      // ClassCastException before the remaining ids are checked.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage =
          (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.index_book_title;
      TextView indexBookTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indexBookTitle == null) {
        break missingId;
      }

      id = R.id.index_left_back;
      ImageView indexLeftBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indexLeftBack == null) {
        break missingId;
      }

      id = R.id.index_list_list;
      ListView indexListList = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indexListList == null) {
        break missingId;
      }

      id = R.id.index_list_refresh;
      ScrollChildSwipeRefreshLayout indexListRefresh =
          (ScrollChildSwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indexListRefresh == null) {
        break missingId;
      }

      id = R.id.index_list_state;
      StatusLayout indexListState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indexListState == null) {
        break missingId;
      }

      // Like btn_download, iv_download and topPanel below must exist for bind to succeed, but are
      // not passed to the constructor.
      id = R.id.iv_download;
      ImageView ivDownload = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // This id comes from another library's R class rather than the app's own; findChildViewById
      // compares it as a plain int like the others.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.last_update_time;
      TextView lastUpdateTime = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTime == null) {
        break missingId;
      }

      id = R.id.last_update_title;
      TextView lastUpdateTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several share a type, such as
      // the two TextViews at the end, so a swap would still compile.
      return new BookIndexBinding(rootView2, downloadBook, indexBookImage, indexBookTitle,
          indexLeftBack, indexListList, indexListRefresh, indexListState,
          lastUpdateTime, lastUpdateTitle);
    }
    // Example: if index_list_list is absent, id still holds R.id.index_list_list, getResourceName
    // turns it into a name of the form package:id/index_list_list, and the exception message ends
    // with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
