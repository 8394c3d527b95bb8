/*
 * Binds a reader login layout: a background view, a login button, a second button held as
 * facebookBtn, a mark background of type TailorView, and a title. inflate creates the layout,
 * attaches it if asked, and passes it to bind. bind resolves all five children in order, stores
 * every one of them, and throws NullPointerException with the name of the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.reader_group.widgets.TailorView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ReaderLoginLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so a view of any type carrying login_bg passes bind.
   */
  public final View loginBg;

  public final TextView loginBtn;

  public final TextView facebookBtn;

  /**
   * bind casts the child found under login_mark_bg to TailorView, so a view of another type under
   * that id throws ClassCastException.
   */
  public final TailorView markBg;

  public final TextView title;

  public ReaderLoginLayoutBinding(ConstraintLayout rootView, View loginBg,
      TextView loginBtn, TextView facebookBtn, TailorView markBg,
      TextView title) {
    this.rootView = rootView;
    this.loginBg = loginBg;
    this.loginBtn = loginBtn;
    this.facebookBtn = facebookBtn;
    this.markBg = markBg;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be built from it; attach stays false, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.reader_login_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderLoginLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.login_bg;
      // There is no cast here, unlike the other lookups, so only the view's presence is checked.
      View loginBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_facebook_btn;
      TextView facebookBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.login_mark_bg;
      TailorView markBg = (TailorView) ViewBindings.findChildViewById(rootView, id);
      if (markBg == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Every child was found; the root cast still throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new ReaderLoginLayoutBinding((ConstraintLayout) rootView, loginBg, loginBtn, facebookBtn, markBg,
          title);
    }
    // Reached only through a break, so id is the first missing child, with login_bg checked first
    // and login_title last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
