/*
 * Binds the views of a balance item layout, either by inflating it and binding in one step or by
 * binding a root that is already inflated. Both inflate overloads end in bind. bind finds three
 * child views it keeps, plus one it only checks for presence, and throws with the name of the
 * first id it cannot find. The binding exposes the root ConstraintLayout, the two balance text
 * views and the getCoins text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.CustomDrawableTextView;

public final class CoinsBalanceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CustomDrawableTextView balanceCoins;

  public final CustomDrawableTextView balanceVouchers;

  public final TextView getCoins;

  public CoinsBalanceBinding(ConstraintLayout rootView,
      CustomDrawableTextView balanceCoins,
      CustomDrawableTextView balanceVouchers, TextView getCoins) {
    this.rootView = rootView;
    this.balanceCoins = balanceCoins;
    this.balanceVouchers = balanceVouchers;
    this.getCoins = getCoins;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
    // into layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinsBalanceBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view to it; attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.item_mission_balance, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinsBalanceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_balance_coins;
      CustomDrawableTextView balanceCoins = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceCoins == null) {
        break missingId;
      }

      id = R.id.tv_balance_vouchers;
      CustomDrawableTextView balanceVouchers = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceVouchers == null) {
        break missingId;
      }

      id = R.id.tv_get_coins;
      TextView getCoins = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (getCoins == null) {
        break missingId;
      }

      // The title view must exist for bind to succeed, but the binding keeps no reference to it.
      id = R.id.tv_title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CoinsBalanceBinding((ConstraintLayout) rootView, balanceCoins, balanceVouchers,
          getCoins);
    }
    // Reached only through a break, so id names the first child in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
