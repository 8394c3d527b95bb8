/*
 * Wraps a layout whose root is a single TextView. inflate creates that view from a layout resource
 * and hands it to bind. bind stores the same view in both rootView and textView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.hotbuku.hotbuku.R;

public final class SimpleTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    public SimpleTextBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.textView = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToParent false to the inflater still lets a given parent supply layout
        // params. Attaching is then done by addView, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_genre_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleTextBinding bind(@NonNull View view) {
        // A null view gets a NullPointerException naming rootView. Any non-null view is cast to
        // TextView, so a root of another type throws ClassCastException.
        if (view != null) {
            TextView textView = (TextView) view;
            return new SimpleTextBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
