/*
 * Binds a CoordinatorLayout-rooted layout holding an EditText, a TextView and a Toolbar. bind
 * checks in order that each required id exists before building the binding. bind is the only
 * factory, so the root must be inflated elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;

import androidx.viewbinding.ViewBinding;

public final class NickNameBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final EditText nickName;

  public final TextView save;

  public final Toolbar toolbar;

  public NickNameBinding(CoordinatorLayout rootView, EditText nickName,
      TextView save, Toolbar toolbar) {
    this.rootView = rootView;
    this.nickName = nickName;
    this.save = save;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NickNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The EditText is found under the id ex_nick_name, although the field is named nickName.
      id = R.id.ex_nick_name;
      EditText nickName = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after all lookups pass.
      return new NickNameBinding((CoordinatorLayout) rootView, nickName, save, toolbar);
    }
    // If save is missing, id is R.id.save at this point and the message ends in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
