/*
 * Binds a ConstraintLayout-rooted layout with three text views, agree, desc and disagree, found by
 * their privacy_ ids. bind looks each one up in order and throws with the name of the first
 * missing id. Otherwise it builds the binding, with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;

import androidx.viewbinding.ViewBinding;

public final class PrivacyDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView agree;

  public final TextView desc;

  public final TextView disagree;

  public PrivacyDialogBinding(ConstraintLayout rootView, TextView agree,
      TextView desc, TextView disagree) {
    this.rootView = rootView;
    this.agree = agree;
    this.desc = desc;
    this.disagree = disagree;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // agree and disagree are both TextView, as is desc, and all are passed positionally.
      // Exchanging any two in the constructor call compiles but wires each field to the other's
      // view.
      id = R.id.privacy_agree;
      TextView agree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      TextView desc = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.privacy_disagree;
      TextView disagree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new PrivacyDialogBinding((ConstraintLayout) rootView, agree, desc, disagree);
    }
    // If privacy_agree and privacy_desc were both missing, only privacy_agree is named, since the
    // block breaks at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
