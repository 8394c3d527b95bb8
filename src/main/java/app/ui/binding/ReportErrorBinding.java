/*
 * Binds an error-report panel from an inflated root. bind checks eight children in order and keeps
 * six of them, plus the root ConstraintLayout, in the binding. report_input and the title view
 * must exist but are not stored. The first null lookup stops the chain, and the thrown
 * NullPointerException names that id through getResourceName.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;

import androidx.viewbinding.ViewBinding;

public final class ReportErrorBinding implements ViewBinding {

    @NonNull
    public final CheckBox errorCheckbox;

    @NonNull
    public final TextView errorCount;

    @NonNull
    public final AppCompatEditText errorInput;

    @NonNull
    public final ImageView reportClose;

    @NonNull
    public final ImageView screenshot;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView submit;

    /**
     * bind must follow this parameter order rather than the field order; submit comes before
     * errorCheckbox and screenshot.
     */
    public ReportErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView reportClose, @NonNull TextView errorCount, @NonNull AppCompatEditText errorInput, @NonNull TextView submit, @NonNull CheckBox errorCheckbox, @NonNull ImageView screenshot) {
        this.rootView = rootView;
        this.reportClose = reportClose;
        this.errorCount = errorCount;
        this.errorInput = errorInput;
        this.submit = submit;
        this.errorCheckbox = errorCheckbox;
        this.screenshot = screenshot;
    }

    @NonNull
    public static ReportErrorBinding bind(@NonNull View rootView) {
        int id = R.id.report_close;
        ImageView reportClose = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.report_close);
        String missingId;
        if (reportClose != null) {
            id = R.id.report_error_edit_count;
            TextView errorCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.report_error_edit_count);
            if (errorCount != null) {
                id = R.id.report_error_edit_input;
                AppCompatEditText errorInput = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.report_error_edit_input);
                if (errorInput != null) {
                    id = R.id.report_input;
                    // Looked up as a ConstraintLayout only to confirm it exists; a different view
                    // type under this id throws ClassCastException.
                    ConstraintLayout reportInput = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.report_input);
                    if (reportInput != null) {
                        id = R.id.submit;
                        TextView submit = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.submit);
                        if (submit != null) {
                            // This title id comes from another library's R class; the view found
                            // there is required but dropped after the check.
                            id = sg.bigo.ads.R.id.title;
                            TextView errorTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, sg.bigo.ads.R.id.title);
                            if (errorTitle != null) {
                                id = R.id.web_report_error_cb;
                                CheckBox errorCheckbox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.web_report_error_cb);
                                if (errorCheckbox != null) {
                                    id = R.id.web_report_screenshot;
                                    ImageView screenshot = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.web_report_screenshot);
                                    if (screenshot != null) {
                                        // The root cast comes last, after every child has been
                                        // found.
                                        return new ReportErrorBinding((ConstraintLayout) rootView, reportClose, errorCount, errorInput, submit, errorCheckbox, screenshot);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout with everything but the screenshot leaves id at
        // R.id.web_report_screenshot, and that name ends the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
