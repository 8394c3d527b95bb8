/*
 * Binds a view whose root must be a FrameLayout to typed fields for its group container, two
 * FlowLayouts and a submit text view. bind checks seven ids in a fixed order and stops at the
 * first absent one, throwing with that view's resource name. Only four of the found views are
 * kept; the two titles and search_filter are checked for presence alone. The class offers only
 * bind, so callers pass a view they inflated themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.FlowLayout;

public final class FilterPanelBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayoutCompat filterGroup;

    public final FlowLayout filterSort;

    public final FlowLayout filterStatus;

    public final AppCompatTextView filterSubmit;

    public FilterPanelBinding(FrameLayout rootView,
            LinearLayoutCompat filterGroup, FlowLayout filterSort,
            FlowLayout filterStatus, AppCompatTextView filterSubmit) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.filterSort = filterSort;
        this.filterStatus = filterStatus;
        this.filterSubmit = filterSubmit;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterPanelBinding bind(@NonNull View rootView) {
        // The lookup order decides which id the exception reports: if filter_group and filter_sort
        // are present but filter_sort_title is absent, id still holds filter_sort_title when
        // control falls through to the throw.
        int id = R.id.filter_group;
        LinearLayoutCompat filterGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (filterGroup != null) {
            id = R.id.filter_sort;
            FlowLayout filterSort = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (filterSort != null) {
                id = R.id.filter_sort_title;
                // filterSortTitle, filterStatusTitle and searchFilter are fetched only so that
                // their absence makes binding fail; none of them is passed to the constructor.
                TextView filterSortTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (filterSortTitle != null) {
                    id = R.id.filter_status;
                    FlowLayout filterStatus = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
                    if (filterStatus != null) {
                        id = R.id.filter_status_title;
                        TextView filterStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (filterStatusTitle != null) {
                            id = R.id.filter_submit;
                            AppCompatTextView filterSubmit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (filterSubmit != null) {
                                id = R.id.search_filter;
                                AppCompatTextView searchFilter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (searchFilter != null) {
                                    // The root cast means a top view of any type other than
                                    // FrameLayout throws ClassCastException, even when all seven
                                    // children were found.
                                    return new FilterPanelBinding((FrameLayout) rootView, filterGroup, filterSort, filterStatus, filterSubmit);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
