/*
 * Binds a message list item: a title, a description, a hint, a creation time, a content container,
 * a view more container and a more action icon. inflate builds item_message and hands the root to
 * bind. bind finds the seven children in a fixed order and throws on the first missing one;
 * otherwise it casts the root to ConstraintLayout and builds the binding. All views are exposed as
 * public final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class ItemMessageBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView0;

    public final ImageView actionMore;

    public final ConstraintLayout clContent;

    public final TextView itemMessageDesc;

    public final AppCompatTextView itemMessageHint;

    public final TextView itemMessageTitle;

    public final TextView messageCreateTime;

    /**
     * The view more area is a ConstraintLayout container rather than a text view, so its children
     * are not bound here.
     */
    public final ConstraintLayout messageViewMore;

    public ItemMessageBinding(ConstraintLayout rootView, ImageView actionMore, ConstraintLayout clContent, TextView itemMessageDesc, AppCompatTextView itemMessageHint,
                                TextView itemMessageTitle, TextView messageCreateTime, ConstraintLayout messageViewMore) {
        this.rootView0 = rootView;
        this.actionMore = actionMore;
        this.clContent = clContent;
        this.itemMessageDesc = itemMessageDesc;
        this.itemMessageHint = itemMessageHint;
        this.itemMessageTitle = itemMessageTitle;
        this.messageCreateTime = messageCreateTime;
        this.messageViewMore = messageViewMore;
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the item root. When attachToParent is true
        // the root is added to parent by hand, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up. For example, if message_create_time is missing, five
        // lookups have passed, id now holds message_create_time and the exception names it.
        int id = R.id.action_more;
        ImageView actionMore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.action_more);
        if(actionMore != null) {
            id = R.id.cl_content;
            ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_content);
            if(clContent != null) {
                id = R.id.item_message_desc;
                TextView itemMessageDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_message_desc);
                if(itemMessageDesc != null) {
                    id = R.id.item_message_hint;
                    AppCompatTextView itemMessageHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.item_message_hint);
                    if(itemMessageHint != null) {
                        id = R.id.item_message_title;
                        TextView itemMessageTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_message_title);
                        if(itemMessageTitle != null) {
                            id = R.id.message_create_time;
                            TextView messageCreateTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.message_create_time);
                            if(messageCreateTime != null) {
                                id = R.id.message_view_more;
                                ConstraintLayout messageViewMore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.message_view_more);
                                if(messageViewMore != null) {
                                    // Every child was found. The root cast comes last, so a root
                                    // of another type raises ClassCastException only after all
                                    // seven lookups.
                                    return new ItemMessageBinding(((ConstraintLayout)rootView), actionMore, clContent, itemMessageDesc, itemMessageHint, itemMessageTitle, messageCreateTime, messageViewMore);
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
    public View getRoot() {
        return this.rootView0;
    }
}
