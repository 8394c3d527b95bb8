/*
 * Binds the message list header from item_message_top: a title and a read all text view under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind, which requires
 * both children and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class MessageReadBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root view returned by getRoot, fixed at construction.
     */
    public final ConstraintLayout rootView0;

    public final AppCompatTextView messageTitle;

    public final AppCompatTextView readAllMessage;

    public MessageReadBinding(ConstraintLayout rootView, AppCompatTextView messageTitle, AppCompatTextView readAllMessage) {
        this.rootView0 = rootView;
        this.messageTitle = messageTitle;
        this.readAllMessage = readAllMessage;
    }

    @NonNull
    public static MessageReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageReadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the header's own root instead of parent. Attachment is done below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageReadBinding bind(@NonNull View rootView) {
        // Two lookups run in order. If message_title is missing, read_all_message is never
        // searched and the message names message_title.
        int id = R.id.message_title;
        AppCompatTextView messageTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.message_title);
        if(messageTitle != null) {
            id = R.id.read_all_message;
            AppCompatTextView readAllMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.read_all_message);
            if(readAllMessage != null) {
                // Both children are present; the root must be a ConstraintLayout or the cast
                // fails.
                return new MessageReadBinding(((ConstraintLayout)rootView), messageTitle, readAllMessage);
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
