/*
 * Binds a CoordinatorLayout-rooted screen to a Toolbar, a RecyclerView with its StatusLayout, two
 * FrameLayout and AppCompatCheckBox pairs, and a ConstraintLayout group. bind casts the root first
 * and then looks up nine children in resource-name order, throwing NullPointerException naming the
 * first one absent. An AppBarLayout is required but not stored. Field names differ from several
 * ids, so mapping a field back to the layout means checking the arguments bind passes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import group.deny.app.widgets.StatusLayout;

public final class HistoryBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Set from the view with id history_delete.
   */
  @NonNull
  public final FrameLayout historyDeleteContainer;

  /**
   * Set from the view with id history_delete_cb.
   */
  @NonNull
  public final AppCompatCheckBox historyDeleteCheckBox;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final StatusLayout historyListState;

  /**
   * Set from the view with id select_all.
   */
  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final FrameLayout selectAllGroup;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Two FrameLayouts and two AppCompatCheckBoxes sit in adjacent parameter slots. Swapping either
   * pair still compiles but puts the wrong view in each field, so calls must follow this exact
   * order.
   */
  public HistoryBinding(@NonNull FrameLayout historyDeleteContainer,
      @NonNull FrameLayout selectAllGroup, @NonNull AppCompatCheckBox historyDeleteCheckBox,
      @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout selectGroup, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView historyList, @NonNull StatusLayout historyListState) {
    this.rootView = rootView;
    this.historyDeleteContainer = historyDeleteContainer;
    this.historyDeleteCheckBox = historyDeleteCheckBox;
    this.historyList = historyList;
    this.historyListState = historyListState;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup. A root that is not a CoordinatorLayout throws
    // ClassCastException at once, and no missing-view check runs.
    CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;
    int id;
    // Each id is stored before its lookup. The first null from ViewBindings.findChildViewById leaves id naming that view
    // for the exception below.
    missingId: {
      id = R.id.history_delete;
      FrameLayout historyDelete = ViewBindings.findChildViewById(rootView, R.id.history_delete);
      if (historyDelete == null) {
        break missingId;
      }

      id = R.id.history_delete_cb;
      AppCompatCheckBox historyDeleteCb = ViewBindings.findChildViewById(rootView, R.id.history_delete_cb);
      if (historyDeleteCb == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, R.id.history_list);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_list_state;
      StatusLayout historyListState = ViewBindings.findChildViewById(rootView, R.id.history_list_state);
      if (historyListState == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatCheckBox selectAll = ViewBindings.findChildViewById(rootView, R.id.select_all);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_group;
      FrameLayout selectAllGroup = ViewBindings.findChildViewById(rootView, R.id.select_all_group);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = ViewBindings.findChildViewById(rootView, R.id.select_group);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from com.yalantis.ucrop.R.id, not R.id. topPanel must be present but is
      // not kept in the binding.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The local names map to fields as follows: historyDelete to historyDeleteContainer,
      // historyDeleteCb to historyDeleteCheckBox, and selectAll to selectAllCheckBox.
      return new HistoryBinding(historyDelete, selectAllGroup, historyDeleteCb, selectAll, toolbar,
          selectGroup, rootView2, historyList, historyListState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
