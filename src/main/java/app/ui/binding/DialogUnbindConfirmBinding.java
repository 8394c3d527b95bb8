/*
 * Holds a dialog layout's two button TextViews and a description TextView under a ConstraintLayout
 * root. bind looks up four ids in order, throwing a NullPointerException with the name of the
 * first one missing, and builds the binding from three of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;

public final class DialogUnbindConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView description;

  public DialogUnbindConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView description) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.description = description;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbindConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The view with id des is stored in the description field.
      id = R.id.des;
      TextView des = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      // This id comes from another library's R class; the view must exist for bind to succeed but
      // is not stored.
      id = sg.bigo.ads.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogUnbindConfirmBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, des);
    }
    // Example: if btn_confirm is absent, id holds R.id.btn_confirm and the message names it; later
    // ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
