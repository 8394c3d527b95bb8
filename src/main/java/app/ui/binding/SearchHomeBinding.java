/*
 * Binds a NestedScrollView root to seven child views: a RecyclerView, a clear-all image, two
 * FlowLayout containers and three TextView titles. bind looks them up in the same order as the
 * constructor parameters and keeps every one. Unlike several sibling bindings, nothing here is
 * checked without also being stored. The first missing ID ends the chain with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;

import elritix.io.component.widget.FlowLayout;

public final class SearchHomeBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final RecyclerView searchHintRecommendList;

    @NonNull
    public final AppCompatImageView searchHistoryClearAll;

    @NonNull
    public final FlowLayout searchHistoryContainer;

    @NonNull
    public final TextView searchHistoryTitle;

    @NonNull
    public final FlowLayout searchHotContainer;

    @NonNull
    public final TextView searchHotTitle;

    @NonNull
    public final TextView searchRecommendTitle;

    /**
     * Two FlowLayouts and three TextViews share types, so argument position alone decides which
     * field each lands in. For example, flowLayout goes to searchHistoryContainer and flowLayout2
     * to searchHotContainer, and textView3 becomes searchRecommendTitle.
     */
    public SearchHomeBinding(@NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView appCompatImageView, @NonNull FlowLayout flowLayout, @NonNull TextView textView, @NonNull FlowLayout flowLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = nestedScrollView;
        this.searchHintRecommendList = recyclerView;
        this.searchHistoryClearAll = appCompatImageView;
        this.searchHistoryContainer = flowLayout;
        this.searchHistoryTitle = textView;
        this.searchHotContainer = flowLayout2;
        this.searchHotTitle = textView2;
        this.searchRecommendTitle = textView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchHomeBinding bind(@NonNull View view) {
        // Each step assigns i before its lookup so the final exception can name the missing view.
        // A layout lacking only search_hot_title throws with that ID after five successful
        // lookups.
        int i = R.id.search_hint_recommend_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = R.id.search_history_clear_all;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.search_history_container;
                FlowLayout flowLayout = (FlowLayout) ViewBindings.findChildViewById(view, i);
                if (flowLayout != null) {
                    i = R.id.search_history_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.search_hot_container;
                        FlowLayout flowLayout2 = (FlowLayout) ViewBindings.findChildViewById(view, i);
                        if (flowLayout2 != null) {
                            i = R.id.search_hot_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.search_recommend_title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView3 != null) {
                                    // The root is cast to NestedScrollView only here, after every
                                    // child is found. A wrong root type therefore surfaces as
                                    // ClassCastException, not as the missing-view message.
                                    return new SearchHomeBinding((NestedScrollView) view, recyclerView, appCompatImageView, flowLayout, textView, flowLayout2, textView2, textView3);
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
