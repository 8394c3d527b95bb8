package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import com.moloco.sdk.internal.publisher.s_2;
import com.alvozo.app.ui.settings.email.view.AutoCompleteEditText;

/**
 * Exposes eight children of the email layout. Four more title and description views must exist but
 * are not kept.
 */
public final class EmailBindBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView0;

    public final ConstraintLayout btnSendCode;

    public final AppCompatEditText editCurrentEmail;

    public final LinearLayout editCurrentEmailContainer;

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

    /**
     * Eleven children are required, checked top to bottom. bind_email_des, bind_email_title,
     * current_email_title and new_email_title are checked only for presence and then discarded.
     * The other eight become fields. Any null ends the chain with a NullPointerException naming
     * that id.
     */
    @NonNull
    public static EmailBindBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, including the presence-only ones, so a missing title
        // is reported by its own name.
        int id = R.id.bind_email_des;
        if((TextView) s_2.w(R.id.bind_email_des, rootView) != null) {
            id = R.id.bind_email_title;
            if((TextView) s_2.w(R.id.bind_email_title, rootView) != null) {
                id = R.id.btn_send_code;
                // btn_send_code is a ConstraintLayout, not a Button. The cast fails if the layout
                // changes its class.
                ConstraintLayout btnSendCode = (ConstraintLayout) s_2.w(R.id.btn_send_code, rootView);
                if(btnSendCode != null) {
                    id = R.id.current_email_title;
                    if((TextView) s_2.w(R.id.current_email_title, rootView) != null) {
                        id = R.id.edit_current_email;
                        AppCompatEditText editCurrentEmail = (AppCompatEditText) s_2.w(R.id.edit_current_email, rootView);
                        if(editCurrentEmail != null) {
                            id = R.id.edit_current_email_container;
                            LinearLayout editCurrentEmailContainer = (LinearLayout) s_2.w(R.id.edit_current_email_container, rootView);
                            if(editCurrentEmailContainer != null) {
                                id = R.id.edit_new_email;
                                // Must be an AutoCompleteEditText specifically. A plain EditText
                                // under this id throws ClassCastException.
                                AutoCompleteEditText editNewEmail = (AutoCompleteEditText) s_2.w(R.id.edit_new_email, rootView);
                                if(editNewEmail != null) {
                                    id = R.id.edit_new_email_container;
                                    ConstraintLayout editNewEmailContainer = (ConstraintLayout) s_2.w(R.id.edit_new_email_container, rootView);
                                    if(editNewEmailContainer != null) {
                                        id = R.id.email_loading_progress;
                                        ProgressBar emailLoadingProgress = (ProgressBar) s_2.w(R.id.email_loading_progress, rootView);
                                        if(emailLoadingProgress != null) {
                                            id = R.id.email_suffix;
                                            TextView emailSuffix = (TextView) s_2.w(R.id.email_suffix, rootView);
                                            if(emailSuffix != null) {
                                                id = R.id.new_email_title;
                                                if((TextView) s_2.w(R.id.new_email_title, rootView) != null) {
                                                    id = R.id.send_status;
                                                    TextView sendStatus = (TextView) s_2.w(R.id.send_status, rootView);
                                                    if(sendStatus != null) {
                                                        // The root must be a ConstraintLayout. The cast runs
                                                        // last, after all eleven lookups succeed.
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
