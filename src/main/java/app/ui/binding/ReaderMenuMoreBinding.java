/*
 * Checks that a view with a ConstraintLayout root contains four required children, and returns a
 * binding that holds only the root. bind throws naming the first of those ids it does not find, so
 * a layout missing any of them fails when bound rather than later.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

/**
 * Apart from getRoot the binding exposes nothing, so callers reach child views through rootView.
 */
public final class ReaderMenuMoreBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ReaderMenuMoreBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderMenuMoreBinding bind(@NonNull View rootView) {
        // The child views are only checked for presence; none is kept.
        int id = R.id.reader_menu_more_bg;
        ImageView readerMenuMoreBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (readerMenuMoreBg != null) {
            id = R.id.reader_menu_more_bookmark;
            AppCompatTextView readerMenuMoreBookmark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (readerMenuMoreBookmark != null) {
                id = R.id.reader_menu_more_report;
                AppCompatTextView readerMenuMoreReport = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (readerMenuMoreReport != null) {
                    id = R.id.reader_more_view;
                    // reader_more_view is cast to ConstraintLayout, so a view of another type with
                    // that id throws ClassCastException instead of the missing-view exception.
                    ConstraintLayout readerMoreView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (readerMoreView != null) {
                        return new ReaderMenuMoreBinding((ConstraintLayout) rootView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
