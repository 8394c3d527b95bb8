package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.hotbuku.hotbuku.R;
import com.moloco.sdk.internal.publisher.s_2;

/**
 * Binding for a dialog whose root is a CardView with five required children.
 */
public final class DialogActionBinding implements androidx.viewbinding.ViewBinding {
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

    /**
     * Looks up five children in a fixed order and stops at the first null, naming its id in the
     * NullPointerException. Each cast also requires the matching view class.
     */
    @NonNull
    public static DialogActionBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so the thrown message always matches the lookup that
        // failed.
        int id = R.id.dialog_action_cancel;
        TextView dialogActionCancel = (TextView) s_2.w(R.id.dialog_action_cancel, rootView);
        if(dialogActionCancel != null) {
            id = R.id.dialog_action_check;
            TextView dialogActionCheck = (TextView) s_2.w(R.id.dialog_action_check, rootView);
            if(dialogActionCheck != null) {
                id = R.id.user_action_cover;
                AppCompatImageView userActionCover = (AppCompatImageView) s_2.w(R.id.user_action_cover, rootView);
                if(userActionCover != null) {
                    id = R.id.user_action_desc;
                    TextView userActionDesc = (TextView) s_2.w(R.id.user_action_desc, rootView);
                    if(userActionDesc != null) {
                        id = R.id.user_action_title;
                        TextView userActionTitle = (TextView) s_2.w(R.id.user_action_title, rootView);
                        if(userActionTitle != null) {
                            // rootView must be a CardView. This cast runs only after all five
                            // children are found.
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
        return this.rootView0;
    }
}
