/*
 * Gives typed access to the views of a folder and shelf management screen whose root is a
 * CoordinatorLayout. bind takes an already inflated tree and looks up each required child by id in
 * a fixed order. The views it finds are handed to the constructor, which stores them under field
 * names that partly differ from the parameter names. A view that is required but not kept is still
 * checked for presence. The first missing view aborts binding with an exception naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

import elritix.io.component.widget.BannerView;

public final class FolderManageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Filled from the constructor parameter folderBackground, which bind finds under bg_folder_view.
   */
  @NonNull
  public final ConstraintLayout bgFolderView;

  @NonNull
  public final AppCompatEditText etFolderName;

  @NonNull
  public final AppCompatImageView folderClose;

  @NonNull
  public final RecyclerView folderRv;

  @NonNull
  public final View folderTopView;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Found under library_list_state; StatusLayout is a project widget whose behaviour is not
   * defined here.
   */
  @NonNull
  public final StatusLayout libraryStatusLayout;

  @NonNull
  public final BannerView recommendBanner;

  @NonNull
  public final CardView libraryRecommendBannerCard;

  @NonNull
  public final ConstraintLayout selectGroupLayout;

  @NonNull
  public final FrameLayout shelfDeleteLayout;

  @NonNull
  public final AppCompatTextView shelfDeleteText;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final FrameLayout shelfMoveLayout;

  @NonNull
  public final AppCompatTextView shelfMoveText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFolderName;

  @NonNull
  public final View floatingButton;

  /**
   * Parameters map to fields by position, not name: folderBackground to bgFolderView,
   * folderNameEdit to etFolderName, folderCloseButton to folderClose, folderList to folderRv,
   * recommendBannerCard to libraryRecommendBannerCard, folderNameText to tvFolderName.
   */
  public FolderManageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout folderBackground, @NonNull AppCompatEditText folderNameEdit,
      @NonNull AppCompatImageView folderCloseButton, @NonNull RecyclerView folderList,
      @NonNull View folderTopView, @NonNull LinearLayout titleLayout,
      @NonNull StatusLayout libraryStatusLayout, @NonNull BannerView recommendBanner,
      @NonNull CardView recommendBannerCard, @NonNull ConstraintLayout selectGroupLayout,
      @NonNull FrameLayout shelfDeleteLayout, @NonNull AppCompatTextView shelfDeleteText,
      @NonNull RecyclerView shelfList, @NonNull FrameLayout shelfMoveLayout,
      @NonNull AppCompatTextView shelfMoveText, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView folderNameText, @NonNull View floatingButton) {
    this.rootView = rootView;
    this.bgFolderView = folderBackground;
    this.etFolderName = folderNameEdit;
    this.folderClose = folderCloseButton;
    this.folderRv = folderList;
    this.folderTopView = folderTopView;
    this.titleLayout = titleLayout;
    this.libraryStatusLayout = libraryStatusLayout;
    this.recommendBanner = recommendBanner;
    this.libraryRecommendBannerCard = recommendBannerCard;
    this.selectGroupLayout = selectGroupLayout;
    this.shelfDeleteLayout = shelfDeleteLayout;
    this.shelfDeleteText = shelfDeleteText;
    this.shelfList = shelfList;
    this.shelfMoveLayout = shelfMoveLayout;
    this.shelfMoveText = shelfMoveText;
    this.toolbar = toolbar;
    this.tvFolderName = folderNameText;
    this.floatingButton = floatingButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a CoordinatorLayout, but it is cast only at the return, after every lookup
   * succeeds, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public static FolderManageBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // Each step records its id before looking it up and breaks out on null, so the message after
    // the block names the first absent view.
    missingId: {
      id = R.id.bg_folder_view;
      // Lookups search beneath rootView, and each cast assumes the layout declares that id on a
      // view of the stated type; a mismatch throws ClassCastException rather than the missing-view
      // message.
      ConstraintLayout folderBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.bg_folder_view);
      if (folderBackground == null) {
        break missingId;
      }

      id = R.id.et_folder_name;
      AppCompatEditText folderNameEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.et_folder_name);
      if (folderNameEdit == null) {
        break missingId;
      }

      id = R.id.folder_close;
      AppCompatImageView folderCloseButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.folder_close);
      if (folderCloseButton == null) {
        break missingId;
      }

      id = R.id.folder_rv;
      RecyclerView folderList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.folder_rv);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.folder_top;
      View folderTopView = ViewBindings.findChildViewById(rootView, R.id.folder_top);
      if (folderTopView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_title);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.library_list_state;
      StatusLayout libraryStatusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.library_list_state);
      if (libraryStatusLayout == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner;
      BannerView recommendBanner = (BannerView) ViewBindings.findChildViewById(rootView, R.id.library_recommend_banner);
      if (recommendBanner == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner_card;
      CardView recommendBannerCard = (CardView) ViewBindings.findChildViewById(rootView, R.id.library_recommend_banner_card);
      if (recommendBannerCard == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroupLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.select_group);
      if (selectGroupLayout == null) {
        break missingId;
      }

      // The delete and move controls are each required as a FrameLayout plus its own text view,
      // and all four are stored separately.
      id = R.id.shelf_delete;
      FrameLayout shelfDeleteLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.shelf_delete);
      if (shelfDeleteLayout == null) {
        break missingId;
      }

      id = R.id.shelf_delete_tv;
      AppCompatTextView shelfDeleteText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.shelf_delete_tv);
      if (shelfDeleteText == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.shelf_list);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.shelf_move;
      FrameLayout shelfMoveLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.shelf_move);
      if (shelfMoveLayout == null) {
        break missingId;
      }

      id = R.id.shelf_move_tv;
      AppCompatTextView shelfMoveText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.shelf_move_tv);
      if (shelfMoveText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id is resolved through a different R class; the app bar must exist but is not kept in
      // the binding.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      AppCompatTextView folderNameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_folder_name);
      if (folderNameText == null) {
        break missingId;
      }

      id = R.id.floating_button;
      // Unlike the other steps, this passes the id variable, which was set to the same value on
      // the line above, so the lookup and any error message refer to the same view.
      View floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      // Several arguments share a type, such as two RecyclerViews, two FrameLayouts and three
      // AppCompatTextViews, so a swap here would still compile but bind the wrong views.
      return new FolderManageBinding((CoordinatorLayout) rootView, folderBackground, folderNameEdit,
          folderCloseButton, folderList, folderTopView, titleLayout, libraryStatusLayout,
          recommendBanner, recommendBannerCard, selectGroupLayout, shelfDeleteLayout, shelfDeleteText,
          shelfList, shelfMoveLayout, shelfMoveText, toolbar, folderNameText,
          floatingButton);
    }
    // Example: if every lookup up to toolbar succeeds and topPanel is absent, id holds the
    // topPanel id, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
