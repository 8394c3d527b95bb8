/*
 * Holds final references to the views of a download list screen: the list, its status layout, the
 * toolbar and a selection bar with select-all and delete controls. bind looks up each required id
 * under the given root in a fixed order. It records the id before each search, so a failed lookup
 * throws NullPointerException naming that id. When every lookup succeeds, it builds the binding
 * through the constructor. No inflate method is defined, so the view must already be inflated by
 * the caller.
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

import group.deny.app.widgets.StatusLayout;

public final class DownloadListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox deleteCheckbox;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final StatusLayout downloadListState;

  @NonNull
  public final AppCompatCheckBox selectAllCheckbox;

  @NonNull
  public final FrameLayout selectAllGroup;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final FrameLayout taskDelete;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order differs from the field order: the select-all group comes first and the
   * root seventh. Any new call must follow this parameter list rather than the field list.
   */
  public DownloadListBinding(@NonNull FrameLayout selectAllGroup,
      @NonNull FrameLayout taskDelete, @NonNull AppCompatCheckBox deleteCheckbox,
      @NonNull AppCompatCheckBox selectAllCheckbox, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout selectGroup, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView downloadList, @NonNull StatusLayout downloadListState) {
    this.rootView = rootView;
    this.deleteCheckbox = deleteCheckbox;
    this.downloadList = downloadList;
    this.downloadListState = downloadListState;
    this.selectAllCheckbox = selectAllCheckbox;
    this.selectAllGroup = selectAllGroup;
    this.selectGroup = selectGroup;
    this.taskDelete = taskDelete;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The exception at the end reports it when a break
    // leaves the labeled block.
    int id;
    missingId: {
      id = R.id.download_delete_checkbox;
      AppCompatCheckBox deleteCheckbox = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.download_delete_checkbox);
      if (deleteCheckbox == null) {
        break missingId;
      }

      id = R.id.download_list;
      RecyclerView downloadList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.download_list);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.download_list_state;
      StatusLayout downloadListState = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.download_list_state);
      if (downloadListState == null) {
        break missingId;
      }

      // This cast runs after the first three lookups. A root that is not a CoordinatorLayout
      // passes them and then fails here with ClassCastException.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.select_all;
      AppCompatCheckBox selectAllCheckbox = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.select_all);
      if (selectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.select_all_group;
      FrameLayout selectAllGroup = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.select_all_group);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.select_group);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.task_delete;
      FrameLayout taskDelete = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.task_delete);
      if (taskDelete == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The id here is taken from a different R class than the other lookups. The view with that
      // id must still be present for bind to succeed.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The arguments are listed in constructor order, so the root goes in seventh place and the
      // list and its state go last.
      return new DownloadListBinding(selectAllGroup, taskDelete, deleteCheckbox,
          selectAllCheckbox, toolbar, selectGroup, rootView1, downloadList,
          downloadListState);
    }
    // Reached only through a break. getResourceName expands the recorded id into a readable
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
