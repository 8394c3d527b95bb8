/*
 * Holds typed references to the views of reader_unlock_layout: a checkbox, a ConstraintLayout
 * button, a nested header binding, a background view, two TailorViews, a coin text view, a
 * StatusLayout and a text button. inflate creates the layout and passes the root to bind. bind
 * resolves ten child ids in a fixed order, binds the header view through WalletValuesBinding, and
 * throws naming the first id that is absent. Every field is final and set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.reader_group.widgets.TailorView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.CustomDrawableTextView;

import group.deny.app.widgets.StatusLayout;

public final class UnlockPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatCheckBox autoUnlock;

    public final ConstraintLayout bulkUnlockButton;

    /**
     * This is a binding, not a view; it is obtained by passing the payment_balance_header_view
     * child to WalletValuesBinding.bind.
     */
    public final WalletValuesBinding paymentBalanceHeader;

    public final View paymentBg;

    public final TailorView unlockBalanceMark;

    public final TailorView unlockBalanceMark1;

    public final CustomDrawableTextView unlockCoins;

    public final StatusLayout unlockPageState;

    public final AppCompatTextView watchAdButton;

    /**
     * Parameter order matches the fields and the order in which bind finds the views. The two
     * TailorView arguments sit next to each other, so swapping them would still compile.
     */
    public UnlockPageBinding(ConstraintLayout rootView,
            AppCompatCheckBox autoUnlock, ConstraintLayout bulkUnlockButton,
            WalletValuesBinding paymentBalanceHeader, View paymentBg,
            TailorView unlockBalanceMark, TailorView unlockBalanceMark1,
            CustomDrawableTextView unlockCoins, StatusLayout unlockPageState,
            AppCompatTextView watchAdButton) {
        this.rootView = rootView;
        this.autoUnlock = autoUnlock;
        this.bulkUnlockButton = bulkUnlockButton;
        this.paymentBalanceHeader = paymentBalanceHeader;
        this.paymentBg = paymentBg;
        this.unlockBalanceMark = unlockBalanceMark;
        this.unlockBalanceMark1 = unlockBalanceMark1;
        this.unlockCoins = unlockCoins;
        this.unlockPageState = unlockPageState;
        this.watchAdButton = watchAdButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static UnlockPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnlockPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; attachToParent triggers addView instead, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.reader_unlock_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnlockPageBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so a failed check makes the throw at the end
        // report that id. With unlock_coins missing, the message names unlock_coins and the later
        // lookups never run.
        int id = R.id.auto_unlock;
        AppCompatCheckBox autoUnlock = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (autoUnlock != null) {
            id = R.id.bulk_unlock_button;
            ConstraintLayout bulkUnlockButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bulkUnlockButton != null) {
                id = R.id.payment_balance_header_view;
                View paymentBalanceHeaderView = ViewBindings.findChildViewById(rootView, id);
                if (paymentBalanceHeaderView != null) {
                    // The header is bound as soon as its root is found, before payment_bg and the
                    // rest are checked. Any exception from WalletValuesBinding.bind therefore
                    // propagates from that call rather than from this method's throw.
                    WalletValuesBinding paymentBalanceHeader = WalletValuesBinding.bind(paymentBalanceHeaderView);
                    id = R.id.payment_bg;
                    View paymentBg = ViewBindings.findChildViewById(rootView, id);
                    if (paymentBg != null) {
                        id = R.id.unlock_balance_mark;
                        TailorView unlockBalanceMark = (TailorView) ViewBindings.findChildViewById(rootView, id);
                        if (unlockBalanceMark != null) {
                            id = R.id.unlock_balance_mark1;
                            TailorView unlockBalanceMark1 = (TailorView) ViewBindings.findChildViewById(rootView, id);
                            if (unlockBalanceMark1 != null) {
                                id = R.id.unlock_coins;
                                CustomDrawableTextView unlockCoins = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
                                if (unlockCoins != null) {
                                    id = R.id.unlock_page_state;
                                    StatusLayout unlockPageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (unlockPageState != null) {
                                        // unlock_text must exist for binding to succeed, but it is
                                        // not kept in a field.
                                        id = R.id.unlock_text;
                                        AppCompatTextView unlockText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (unlockText != null) {
                                            id = R.id.watch_ad_button;
                                            AppCompatTextView watchAdButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (watchAdButton != null) {
                                                // The root is cast to ConstraintLayout, so a layout
                                                // whose top view has another type fails here, after
                                                // all children were found.
                                                return new UnlockPageBinding((ConstraintLayout) rootView, autoUnlock, bulkUnlockButton, paymentBalanceHeader, paymentBg, unlockBalanceMark, unlockBalanceMark1, unlockCoins, unlockPageState, watchAdButton);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
