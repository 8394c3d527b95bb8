/*
 * Wraps a view that is itself a TextView, with no children to look up; bind checks for null, then
 * casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public SingleTextBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here.
        TextView rootView1 = (TextView) rootView;

        return new SingleTextBinding(rootView1);
    }
}
