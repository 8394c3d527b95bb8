/*
 * Binds the tag list screen from an inflated CoordinatorLayout root. bind resolves eight children
 * in order. The app bar under topPanel is only checked, six views go into the constructor with the
 * root, and loadingView is assigned afterwards because the constructor has no parameter for it.
 * The first missing id is reported through a NullPointerException built from its resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;

import group.deny.app.widgets.StatusLayout;
import androidx.viewbinding.ViewBinding;

public final class TagListBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat filterGroup;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView searchFilter;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Toolbar toolbar;

    /** The progress shown while the tag's first page loads. */
    public androidx.core.widget.ContentLoadingProgressBar loadingView;

    /**
     * Takes the root fourth and the refresh layout as tagListRefresh, stored in refreshLayout;
     * loadingView is not set here, so a binding built directly leaves it null.
     */
    public TagListBinding(@NonNull AppCompatTextView searchFilter, @NonNull LinearLayoutCompat filterGroup, @NonNull Toolbar toolbar, @NonNull CoordinatorLayout rootView, @NonNull SwipeRefreshLayout tagListRefresh, @NonNull EpoxyRecyclerView recyclerView, @NonNull StatusLayout statusLayout) {
        this.rootView = rootView;
        this.filterGroup = filterGroup;
        this.recyclerView = recyclerView;
        this.searchFilter = searchFilter;
        this.statusLayout = statusLayout;
        this.refreshLayout = tagListRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public static TagListBinding bind(@NonNull View rootView) {
        int id = R.id.filter_group;
        LinearLayoutCompat filterGroup = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.filter_group);
        String missingId;
        if (filterGroup != null) {
            id = R.id.recycler_view;
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.search_filter;
                AppCompatTextView searchFilter = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.search_filter);
                if (searchFilter != null) {
                    id = R.id.status_layout;
                    StatusLayout statusLayout = (StatusLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.status_layout);
                    if (statusLayout != null) {
                        id = R.id.tag_list_refresh;
                        SwipeRefreshLayout tagListRefresh = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tag_list_refresh);
                        if (tagListRefresh != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                // topPanel's id comes from another library's R class; the
                                // AppBarLayout found there is checked but not stored.
                                id = com.yalantis.ucrop.R.id.topPanel;
                                AppBarLayout topPanel = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
                                if (topPanel != null) {
                                    id = R.id.loading_view;
                                    // bind requires loading_view even though the field itself is
                                    // neither final nor marked @NonNull.
                                    androidx.core.widget.ContentLoadingProgressBar loadingView = (androidx.core.widget.ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.loading_view);
                                    if (loadingView != null) {
                                        // The root is cast to CoordinatorLayout only after all
                                        // eight lookups succeed; any other root type throws
                                        // ClassCastException here.
                                        TagListBinding binding = new TagListBinding(searchFilter, filterGroup, toolbar, (CoordinatorLayout) rootView, tagListRefresh, recyclerView, statusLayout);
                                        // Set after construction, since the constructor takes no
                                        // loading view.
                                        binding.loadingView = loadingView;
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only loading_view is absent, id was last set to R.id.loading_view, so the
        // message names it even though the first seven lookups passed.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
