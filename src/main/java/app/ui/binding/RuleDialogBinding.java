/*
 * Binds a view with a LinearLayout root to its description and title text views and a close image.
 * bind resolves rule_desc, rule_title and rules_close in that order and throws naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class RuleDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView ruleDesc;

    public final TextView ruleTitle;

    public final AppCompatImageView rulesClose;

    /**
     * Arguments follow the field order, and bind passes the views in the same order it finds them.
     */
    public RuleDialogBinding(LinearLayout rootView, TextView ruleDesc,
            TextView ruleTitle, AppCompatImageView rulesClose) {
        this.rootView = rootView;
        this.ruleDesc = ruleDesc;
        this.ruleTitle = ruleTitle;
        this.rulesClose = rulesClose;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RuleDialogBinding bind(@NonNull View rootView) {
        int id = R.id.rule_desc;
        TextView ruleDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ruleDesc != null) {
            id = R.id.rule_title;
            TextView ruleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ruleTitle != null) {
                id = R.id.rules_close;
                AppCompatImageView rulesClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (rulesClose != null) {
                    // Each lookup result is cast to its declared type, so a child with the right
                    // id but a different class throws ClassCastException rather than the
                    // missing-view exception.
                    return new RuleDialogBinding((LinearLayout) rootView, ruleDesc, ruleTitle, rulesClose);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
