/*
 * Holds typed references to the views of a book detail screen whose root is a CoordinatorLayout.
 * The only way to build it from a view is bind, which looks up each required child by id and
 * either returns a filled binding or throws. The public fields are final and set once by the
 * constructor, so callers read views from the binding instead of searching the hierarchy again.
 * Lookups run in a fixed order, and a single id variable records the id being searched, so a
 * failure names exactly the first absent view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

/**
 * bind never passes null for any field, because every lookup is checked before the constructor
 * runs.
 */
public final class BookDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView addButton;

  @NonNull
  public final AppCompatImageView downloadButton;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final StatusLayout listStatus;

  @NonNull
  public final AppCompatTextView readButton;

  @NonNull
  public final ConstraintLayout bottomCard;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final AppCompatImageView giftSuccessImage;

  @NonNull
  public final MaterialToolbar toolbar;

  public BookDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatImageView addButton,
      @NonNull AppCompatImageView downloadButton, @NonNull EpoxyRecyclerView list,
      @NonNull StatusLayout listStatus, @NonNull AppCompatTextView readButton,
      @NonNull ConstraintLayout bottomCard, @NonNull FrameLayout giftSuccessFrame,
      @NonNull AppCompatImageView giftSuccessImage, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.downloadButton = downloadButton;
    this.list = list;
    this.listStatus = listStatus;
    this.readButton = readButton;
    this.bottomCard = bottomCard;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the coordinator root, the view a caller sets as content or attaches to a parent.
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout, or the cast below throws ClassCastException. That cast
   * runs only after the first six lookups succeed, so a missing earlier child is reported before a
   * wrong root type is noticed.
   */
  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw below,
    // with id still holding the id that was being searched.
    missingId: {
      // id is set before each lookup. For example, if book_detail_add is found and
      // book_detail_download is not, the break leaves id equal to R.id.book_detail_download, and
      // the message names that view.
      id = R.id.book_detail_add;
      AppCompatImageView addButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.book_detail_add);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.book_detail_download;
      AppCompatImageView downloadButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          R.id.book_detail_download);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView list = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.book_detail_list);
      if (list == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout listStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.book_detail_list_status);
      if (listStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView readButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.book_detail_read);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      ConstraintLayout bottomCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_card);
      if (bottomCard == null) {
        break missingId;
      }

      // The root itself becomes the rootView field; it is a cast of the argument, not a found
      // child.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.gift_success_frame);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView,
          R.id.gift_success_image);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar must be present for bind to succeed, but the binding does not expose it as a
      // field.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      return new BookDetailBinding(rootView_, addButton, downloadButton, list,
          listStatus, readButton, bottomCard, giftSuccessFrame, giftSuccessImage, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
