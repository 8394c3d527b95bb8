/*
 * Maps a LinearLayout-rooted filter panel onto five child fields: a group container, three
 * FlowLayouts and a submit text. bind checks nine child IDs in one fixed order. The three title
 * TextViews and the search_filter view are required but not stored. The first absent ID stops the
 * chain, so later IDs are not looked up at all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.FlowLayout;

public final class SearchFilterLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat filterGroup;

    @NonNull
    public final FlowLayout filterSort;

    @NonNull
    public final FlowLayout filterStatus;

    @NonNull
    public final AppCompatTextView filterSubmit;

    @NonNull
    public final FlowLayout filterTag;

    /**
     * Three arguments share the FlowLayout type, so their position decides the field. The first
     * goes to filterSort, the second to filterStatus and the third to filterTag. Passing them in
     * another order still compiles but binds the wrong sections.
     */
    public SearchFilterLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull FlowLayout flowLayout, @NonNull FlowLayout flowLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull FlowLayout flowLayout3) {
        this.rootView = linearLayout;
        this.filterGroup = linearLayoutCompat;
        this.filterSort = flowLayout;
        this.filterStatus = flowLayout2;
        this.filterSubmit = appCompatTextView;
        this.filterTag = flowLayout3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchFilterLayoutBinding bind(@NonNull View view) {
        int i = R.id.filter_group;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, i);
        if (linearLayoutCompat != null) {
            i = R.id.filter_sort;
            FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(view, i);
            if (flowLayout != null) {
                i = R.id.filter_sort_title;
                // Title views are checked for presence only. A tree without filter_sort_title
                // fails here after two successful lookups, and the message names
                // filter_sort_title.
                if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                    i = R.id.filter_status;
                    FlowLayout flowLayout2 = (FlowLayout) ViewBindings.findChildViewById(view, i);
                    if (flowLayout2 != null) {
                        i = R.id.filter_status_title;
                        if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                            i = R.id.filter_submit;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView != null) {
                                i = R.id.filter_tag;
                                FlowLayout flowLayout3 = (FlowLayout) ViewBindings.findChildViewById(view, i);
                                if (flowLayout3 != null) {
                                    i = R.id.filter_tag_title;
                                    if (((TextView) ViewBindings.findChildViewById(view, i)) != null) {
                                        // search_filter is cast to AppCompatTextView and then
                                        // dropped, so a view with that ID and type must exist for
                                        // binding to succeed.
                                        i = R.id.search_filter;
                                        if (((AppCompatTextView) ViewBindings.findChildViewById(view, i)) != null) {
                                            // The root is cast to LinearLayout only here, after
                                            // all nine lookups succeed. A root of another type
                                            // therefore throws ClassCastException rather than the
                                            // missing-view message.
                                            return new SearchFilterLayoutBinding((LinearLayout) view, linearLayoutCompat, flowLayout, flowLayout2, appCompatTextView, flowLayout3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
