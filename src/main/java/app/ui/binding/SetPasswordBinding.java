/*
 * Holds typed references to a ConstraintLayout-rooted form with a completion container, a
 * ProgressBar, an edit field inside its own container, a toggle image and two texts. bind looks up
 * nine IDs in order and keeps seven of them; pwd_des and pwd_rules must exist but are not stored.
 * getRoot is narrowed to return ConstraintLayout, so callers need no cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class SetPasswordBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The completion control is typed as a ConstraintLayout rather than a button class, so callers
     * work with it as a layout view.
     */
    @NonNull
    public final ConstraintLayout btnComplete;

    @NonNull
    public final ProgressBar completeLoadingProgress;

    @NonNull
    public final AppCompatEditText editPwd;

    @NonNull
    public final ConstraintLayout editPwdContainer;

    @NonNull
    public final ImageView pwdSwitch;

    @NonNull
    public final TextView setPwdDes;

    @NonNull
    public final TextView setPwdTitle;

    /**
     * Three arguments are ConstraintLayouts: the first is the root, the second becomes btnComplete
     * and the third becomes editPwdContainer. The two trailing TextViews map in order to setPwdDes
     * and setPwdTitle.
     */
    public SetPasswordBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ProgressBar progressBar, @NonNull AppCompatEditText appCompatEditText, @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.btnComplete = constraintLayout2;
        this.completeLoadingProgress = progressBar;
        this.editPwd = appCompatEditText;
        this.editPwdContainer = constraintLayout3;
        this.pwdSwitch = imageView;
        this.setPwdDes = textView;
        this.setPwdTitle = textView2;
    }

    /**
     * The covariant return still satisfies the ViewBinding interface while giving callers the
     * ConstraintLayout type directly.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SetPasswordBinding bind(@NonNull View view) {
        int i = R.id.btn_complete;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (constraintLayout != null) {
            i = R.id.complete_loading_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
            if (progressBar != null) {
                i = R.id.edit_pwd;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                if (appCompatEditText != null) {
                    i = R.id.edit_pwd_container;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout2 != null) {
                        // pwd_des and pwd_rules are only null-checked, never stored. pwd_des is a
                        // different ID from set_pwd_des, which is kept as setPwdDes.
                        i = R.id.pwd_des;
                        if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                            i = R.id.pwd_rules;
                            if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                                i = R.id.pwd_switch;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = R.id.set_pwd_des;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.set_pwd_title;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            return new SetPasswordBinding((ConstraintLayout) view, constraintLayout, progressBar, appCompatEditText, constraintLayout2, imageView, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup reaches this line with i holding the ID that returned null. For
        // example, a tree missing only pwd_rules reports pwd_rules after five successful lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
