/*
 * Binds an email form: a current email field and its container, a new email field with
 * autocomplete and its container, a send code control, a loading progress bar, a suffix label and
 * a send status. bind walks twelve child ids in a fixed nested order and throws naming the first
 * one it cannot find. Four text labels among them are required but checked only for presence and
 * not stored. getRoot returns the concrete ConstraintLayout type, so callers need no cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.ui.settings.email.view.AutoCompleteEditText;

public final class EmailBindBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Layout root; getRoot also returns it with its concrete type.
     */
    public final ConstraintLayout rootView0;

    /**
     * Typed as a ConstraintLayout, so bind's cast fails if the layout declares btn_send_code as
     * another view class.
     */
    public final ConstraintLayout btnSendCode;

    public final AppCompatEditText editCurrentEmail;

    public final LinearLayout editCurrentEmailContainer;

    /**
     * Custom edit text type from the settings email view package. bind casts the found view to it,
     * so the layout must declare this class or a subclass under edit_new_email.
     */
    public final AutoCompleteEditText editNewEmail;

    public final ConstraintLayout editNewEmailContainer;

    public final ProgressBar emailLoadingProgress;

    public final TextView emailSuffix;

    public final TextView sendStatus;

    public EmailBindBinding(ConstraintLayout rootView, ConstraintLayout btnSendCode, AppCompatEditText editCurrentEmail, LinearLayout editCurrentEmailContainer, AutoCompleteEditText editNewEmail,
                             ConstraintLayout editNewEmailContainer, ProgressBar emailLoadingProgress, TextView emailSuffix, TextView sendStatus) {
        this.rootView0 = rootView;
        this.btnSendCode = btnSendCode;
        this.editCurrentEmail = editCurrentEmail;
        this.editCurrentEmailContainer = editCurrentEmailContainer;
        this.editNewEmail = editNewEmail;
        this.editNewEmailContainer = editNewEmailContainer;
        this.emailLoadingProgress = emailLoadingProgress;
        this.emailSuffix = emailSuffix;
        this.sendStatus = sendStatus;
    }

    @NonNull
    public static EmailBindBinding bind(@NonNull View rootView) {
        int id = R.id.bind_email_des;
        // The cast on a null result is harmless here; only presence is tested, and this
        // description label is not kept in any field.
        if((TextView) ViewBindings.findChildViewById(rootView, R.id.bind_email_des) != null) {
            id = R.id.bind_email_title;
            if((TextView) ViewBindings.findChildViewById(rootView, R.id.bind_email_title) != null) {
                id = R.id.btn_send_code;
                ConstraintLayout btnSendCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_send_code);
                if(btnSendCode != null) {
                    id = R.id.current_email_title;
                    // Same presence-only check, for the current email label.
                    if((TextView) ViewBindings.findChildViewById(rootView, R.id.current_email_title) != null) {
                        id = R.id.edit_current_email;
                        AppCompatEditText editCurrentEmail = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.edit_current_email);
                        if(editCurrentEmail != null) {
                            id = R.id.edit_current_email_container;
                            LinearLayout editCurrentEmailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.edit_current_email_container);
                            if(editCurrentEmailContainer != null) {
                                id = R.id.edit_new_email;
                                AutoCompleteEditText editNewEmail = (AutoCompleteEditText) ViewBindings.findChildViewById(rootView, R.id.edit_new_email);
                                if(editNewEmail != null) {
                                    id = R.id.edit_new_email_container;
                                    ConstraintLayout editNewEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.edit_new_email_container);
                                    if(editNewEmailContainer != null) {
                                        id = R.id.email_loading_progress;
                                        ProgressBar emailLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.email_loading_progress);
                                        if(emailLoadingProgress != null) {
                                            id = R.id.email_suffix;
                                            TextView emailSuffix = (TextView) ViewBindings.findChildViewById(rootView, R.id.email_suffix);
                                            if(emailSuffix != null) {
                                                id = R.id.new_email_title;
                                                // Presence-only check for the new email label, made
                                                // before the final lookup.
                                                if((TextView) ViewBindings.findChildViewById(rootView, R.id.new_email_title) != null) {
                                                    id = R.id.send_status;
                                                    TextView sendStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.send_status);
                                                    if(sendStatus != null) {
                                                        // Only reached once all twelve lookups succeed. The
                                                        // four label views are dropped, and the rest go to
                                                        // the constructor in field order.
                                                        return new EmailBindBinding(((ConstraintLayout)rootView), btnSendCode, editCurrentEmail, editCurrentEmailContainer, editNewEmail, editNewEmailContainer, emailLoadingProgress, emailSuffix, sendStatus);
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
            }
        }

        // Reached only when a required child view is missing; id holds the first missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView0;
    }
}
