/*
 * Binds a fragment layout under a CoordinatorLayout that holds a Toolbar and two included
 * sections, each wrapped by its own binding class. inflate creates the view from
 * fragment_change_email and passes it to bind; bind finds each section root by id, delegates to
 * that section's bind, and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;

public final class FragmentChangeEmailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EmailBindBinding inputMailRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VerifyCodeBinding verifyCodeRoot;

  public FragmentChangeEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmailBindBinding inputMailRoot, @NonNull Toolbar toolbar,
      @NonNull VerifyCodeBinding verifyCodeRoot) {
    this.rootView = rootView;
    this.inputMailRoot = inputMailRoot;
    this.toolbar = toolbar;
    this.verifyCodeRoot = verifyCodeRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_mail_root;
      View inputMailRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputMailRoot == null) {
        break missingId;
      }
      // The section root is handed to EmailBindBinding.bind before toolbar and later ids are
      // looked up.
      EmailBindBinding binding_inputMailRoot = EmailBindBinding.bind(inputMailRoot);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Required to exist but not stored; the id comes from another library's R class.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.verify_code_root;
      View verifyCodeRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeRoot == null) {
        break missingId;
      }
      VerifyCodeBinding binding_verifyCodeRoot = VerifyCodeBinding.bind(verifyCodeRoot);

      return new FragmentChangeEmailBinding((CoordinatorLayout) rootView, binding_inputMailRoot, toolbar,
          binding_verifyCodeRoot);
    }
    // id names the last lookup tried, for example R.id.toolbar if that is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
