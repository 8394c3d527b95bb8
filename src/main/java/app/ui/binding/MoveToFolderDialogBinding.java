/*
 * Binds a move-to-folder dialog layout: an add row, cancel and close controls, a divider, a first
 * view and the folder RecyclerView. bind resolves each dialog_move_to_folder_* ID in order under
 * the ConstraintLayout root. It builds the binding only if all are present, and otherwise throws
 * with the first missing ID's name. The title ID is checked as well, so the dialog layout must
 * contain it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class MoveToFolderDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a ConstraintLayout rather than a button widget, matching the container declared under
   * dialog_move_to_folder_add.
   */
  @NonNull
  public final ConstraintLayout addButton;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Comes from the dialog_move_to_folder_diver ID, whose name differs from the field name.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View firstView;

  @NonNull
  public final RecyclerView folderList;

  /**
   * Two parameters, divider and firstView, are plain View. Swapping them in a call compiles but
   * binds each to the other's view.
   */
  public MoveToFolderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addButton, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatImageView closeButton, @NonNull View divider, @NonNull View firstView,
      @NonNull RecyclerView folderList) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.firstView = firstView;
    this.folderList = folderList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveToFolderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout addButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_add);
      if (addButton == null) {
        id = R.id.dialog_move_to_folder_add;
        break missingId;
      }

      AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_cancel);
      if (cancelButton == null) {
        id = R.id.dialog_move_to_folder_cancel;
        break missingId;
      }

      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_close);
      if (closeButton == null) {
        id = R.id.dialog_move_to_folder_close;
        break missingId;
      }

      // Plain View lookups need no cast and accept whatever widget type the layout declares under
      // that ID.
      View divider = ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_diver);
      if (divider == null) {
        id = R.id.dialog_move_to_folder_diver;
        break missingId;
      }

      View firstView = ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_first_view);
      if (firstView == null) {
        id = R.id.dialog_move_to_folder_first_view;
        break missingId;
      }

      RecyclerView folderList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_rv);
      if (folderList == null) {
        id = R.id.dialog_move_to_folder_rv;
        break missingId;
      }

      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.dialog_move_to_folder_title);
      if (title == null) {
        id = R.id.dialog_move_to_folder_title;
        break missingId;
      }

      // Reached only after the title check also passes. The cast of the root comes last, so a
      // wrong root type fails only once every child is found.
      return new MoveToFolderDialogBinding((ConstraintLayout) rootView, addButton, cancelButton,
          closeButton, divider, firstView, folderList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
