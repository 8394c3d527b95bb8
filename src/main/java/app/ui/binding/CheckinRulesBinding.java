/*
 * Gives typed access to a layout whose root is a LinearLayout. bind looks up four required
 * children by ID in a fixed order and stops at the first one it cannot find. When all four are
 * found, it passes the root and the children to the constructor, and callers then read the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.framework.common.ui.reader_group.widgets.MaxScrollView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class CheckinRulesBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView checkinRulesClose;

    @NonNull
    public final TextView descView;

    @NonNull
    public final LinearLayout descViewAllView;

    @NonNull
    public final MaxScrollView descViewScrollView;

    /**
     * Stores the arguments as given without checking them, so bind is the path that ensures each
     * view exists before this runs.
     */
    public CheckinRulesBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull MaxScrollView maxScrollView) {
        this.rootView = linearLayout;
        this.checkinRulesClose = imageView;
        this.descView = textView;
        this.descViewAllView = linearLayout2;
        this.descViewScrollView = maxScrollView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CheckinRulesBinding bind(@NonNull View view) {
        // i is set to each ID before its lookup, so when a lookup returns null the exception names
        // that ID. For example, a tree missing only R.id.desc reports desc, not
        // checkin_rules_close.
        int i = R.id.checkin_rules_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.desc;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.desc_view_all_view;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.desc_view_scroll_view;
                    MaxScrollView maxScrollView = (MaxScrollView) ViewBindings.findChildViewById(view, i);
                    if (maxScrollView != null) {
                        // The root is cast to LinearLayout only after all four children are found,
                        // so a root of another type throws ClassCastException here instead of the
                        // missing-view message.
                        return new CheckinRulesBinding((LinearLayout) view, imageView, textView, linearLayout, maxScrollView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
