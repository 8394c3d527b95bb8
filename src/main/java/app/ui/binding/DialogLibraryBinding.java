/*
 * Binds the library dialog layout. bind looks up six children by id in a fixed order and keeps
 * five of them, with the root, in fields whose names are shorter than their ids. It requires
 * title_tips without keeping it. The first lookup that finds nothing ends bind with a
 * NullPointerException naming that id, so a returned binding never holds a null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class DialogLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayoutCompat checkBoxGroup;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextView deleteHint;

  /**
   * The parameters follow the dialog_library_* ids, and each is stored under a shorter field name;
   * for example, dialogLibraryCancel becomes cancelButton and dialogLibraryDeleteHint becomes
   * deleteHint.
   */
  public DialogLibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dialogLibraryCancel,
      @NonNull AppCompatCheckBox dialogLibraryCheckBox,
      @NonNull LinearLayoutCompat dialogLibraryCheckBoxGroup,
      @NonNull MaterialButton dialogLibraryDelete, @NonNull TextView dialogLibraryDeleteHint) {
    this.rootView = rootView;
    this.cancelButton = dialogLibraryCancel;
    this.checkBox = dialogLibraryCheckBox;
    this.checkBoxGroup = dialogLibraryCheckBoxGroup;
    this.deleteButton = dialogLibraryDelete;
    this.deleteHint = dialogLibraryDeleteHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibraryBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which is what the message after the
    // labeled block reports.
    int id;
    missingId: {
      id = R.id.dialog_library_cancel;
      MaterialButton dialogLibraryCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryCancel == null) {
        break missingId;
      }

      id = R.id.dialog_library_check_box;
      AppCompatCheckBox dialogLibraryCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryCheckBox == null) {
        break missingId;
      }

      id = R.id.dialog_library_check_box_group;
      LinearLayoutCompat dialogLibraryCheckBoxGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryCheckBoxGroup == null) {
        break missingId;
      }

      id = R.id.dialog_library_delete;
      MaterialButton dialogLibraryDelete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryDelete == null) {
        break missingId;
      }

      id = R.id.dialog_library_delete_hint;
      TextView dialogLibraryDeleteHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogLibraryDeleteHint == null) {
        break missingId;
      }

      // The root is obtained by a cast rather than a lookup, because findChildViewById searches
      // only below the view it is given. Since the cast follows five lookups, a missing earlier
      // child is reported before a wrong root type.
      ConstraintLayout dialogLibraryRoot = (ConstraintLayout) rootView;

      // title_tips must exist but is not passed to the constructor.
      id = R.id.title_tips;
      TextView titleTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTips == null) {
        break missingId;
      }

      return new DialogLibraryBinding(dialogLibraryRoot, dialogLibraryCancel,
          dialogLibraryCheckBox, dialogLibraryCheckBoxGroup, dialogLibraryDelete,
          dialogLibraryDeleteHint);
    }
    // Reached only through a break, so the message names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
