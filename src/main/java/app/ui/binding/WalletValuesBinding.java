/*
 * Binds a ConstraintLayout-rooted layout that shows two CustomDrawableTextView values, exposed as
 * coinValue and voucherValue. bind checks the required ids in order and breaks to one throw that
 * names the first missing id. Otherwise it returns a binding over the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import com.alvozo.app.widgets.CustomDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class WalletValuesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomDrawableTextView coinValue;

  public final CustomDrawableTextView voucherValue;

  public WalletValuesBinding(ConstraintLayout rootView,
      CustomDrawableTextView coinValue, CustomDrawableTextView voucherValue) {
    this.rootView = rootView;
    this.coinValue = coinValue;
    this.voucherValue = voucherValue;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletValuesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_wallet_help;
      AppCompatTextView ivWalletHelp =
          (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivWalletHelp == null) {
        break missingId;
      }

      // coinValue and voucherValue share a type, so their order in the constructor call must match
      // the parameters or each field receives the other's view.
      id = R.id.tv_coin_value;
      CustomDrawableTextView coinValue =
          (CustomDrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coinValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      CustomDrawableTextView voucherValue =
          (CustomDrawableTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (voucherValue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast here throws ClassCastException otherwise.
      return new WalletValuesBinding((ConstraintLayout) rootView, coinValue, voucherValue);
    }
    // If tv_coin_value is absent, the break leaves id set to R.id.tv_coin_value and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
