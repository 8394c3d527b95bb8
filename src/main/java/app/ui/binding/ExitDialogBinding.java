/*
 * Wraps a dialog layout whose root is a constraint layout, and callers pass in a root they have
 * already inflated. bind checks by id that four required child views exist, keeps the root and the
 * two buttons, and throws naming the first id it did not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ExitDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton okButton;

    public ExitDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton okButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExitDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup breaks out of the block, the exception below
        // reports the id that failed.
        int id;
        missingId: {
            id = R.id.exit_cancel;
            MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.exit_display;
            TextView displayTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (displayTextView == null) {
                break missingId;
            }

            id = R.id.exit_hint_group;
            LinearLayoutCompat hintGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (hintGroup == null) {
                break missingId;
            }

            id = R.id.exit_ok;
            MaterialButton okButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed; a root of another class throws
            // ClassCastException instead of the missing-view error.
            return new ExitDialogBinding((ConstraintLayout) rootView, cancelButton, okButton);
        }
        // getResourceName gives the full package:type/entry form of the id, which becomes part of
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
