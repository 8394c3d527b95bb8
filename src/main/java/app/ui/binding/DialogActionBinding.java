/*
 * Binds a dialog card holding cancel and confirm text views plus a cover image, a description and
 * a title. bind takes an already inflated root, finds the five children in a fixed order and
 * throws naming the first absent one. getRoot hands back the card itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class DialogActionBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root as a CardView; bind's cast means the layout's top element must be a CardView.
     */
    public final CardView rootView0;

    public final TextView dialogActionCancel;

    public final TextView dialogActionCheck;

    public final AppCompatImageView userActionCover;

    public final TextView userActionDesc;

    public final TextView userActionTitle;

    public DialogActionBinding(CardView rootView, TextView dialogActionCancel, TextView dialogActionCheck, AppCompatImageView userActionCover, TextView userActionDesc, TextView userActionTitle) {
        this.rootView0 = rootView;
        this.dialogActionCancel = dialogActionCancel;
        this.dialogActionCheck = dialogActionCheck;
        this.userActionCover = userActionCover;
        this.userActionDesc = userActionDesc;
        this.userActionTitle = userActionTitle;
    }

    @NonNull
    public static DialogActionBinding bind(@NonNull View rootView) {
        int id = R.id.dialog_action_cancel;
        TextView dialogActionCancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_action_cancel);
        if(dialogActionCancel != null) {
            id = R.id.dialog_action_check;
            TextView dialogActionCheck = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_action_check);
            if(dialogActionCheck != null) {
                id = R.id.user_action_cover;
                AppCompatImageView userActionCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.user_action_cover);
                if(userActionCover != null) {
                    id = R.id.user_action_desc;
                    TextView userActionDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_action_desc);
                    if(userActionDesc != null) {
                        id = R.id.user_action_title;
                        TextView userActionTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.user_action_title);
                        if(userActionTitle != null) {
                            // All five children were found; the root is cast to CardView only at
                            // this point.
                            return new DialogActionBinding(((CardView)rootView), dialogActionCancel, dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
                        }
                    }
                }
            }
        }

        // Reached only when a required child view is missing; id holds the first missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        // Returns the same CardView stored at construction; no lookup is repeated.
        return this.rootView0;
    }
}
