/*
 * Binds a book report view tree whose root is a NestedScrollView, exposing the close button, the
 * dynamic item container and the report content layout. bind is the only factory here, so the
 * caller must already have inflated the layout. It looks up six children in order and throws on
 * the first missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

public final class BookReportBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Layout root. bind casts the passed view to NestedScrollView, so any other root type fails
     * with ClassCastException after every child is found.
     */
    public final NestedScrollView rootView0;

    public final AppCompatImageView bookReportClose;

    public final LinearLayoutCompat dynamicItem;

    public final ConstraintLayout reportContent;

    public BookReportBinding(NestedScrollView rootView, AppCompatImageView bookReportClose, LinearLayoutCompat dynamicItem, ConstraintLayout reportContent) {
        this.rootView0 = rootView;
        this.bookReportClose = bookReportClose;
        this.dynamicItem = dynamicItem;
        this.reportContent = reportContent;
    }

    @NonNull
    public static BookReportBinding bind(@NonNull View rootView) {
        int id = R.id.book_report_close;
        AppCompatImageView bookReportClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.book_report_close);
        if(bookReportClose != null) {
            id = R.id.book_report_title;
            AppCompatTextView bookReportTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.book_report_title);
            if(bookReportTitle != null) {
                id = R.id.dynamic_item;
                LinearLayoutCompat dynamicItem = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.dynamic_item);
                if(dynamicItem != null) {
                    id = R.id.report_content;
                    ConstraintLayout reportContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.report_content);
                    if(reportContent != null) {
                        id = R.id.report_content_desc;
                        AppCompatTextView reportContentDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.report_content_desc);
                        if(reportContentDesc != null) {
                            id = R.id.report_content_title;
                            AppCompatTextView reportContentTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.report_content_title);
                            if(reportContentTitle != null) {
                                // Reached only when all six lookups returned non-null. The cast
                                // happens last, so a missing child is reported before a wrong root
                                // type.
                                return new BookReportBinding(((NestedScrollView)rootView), bookReportClose, dynamicItem, reportContent);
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
