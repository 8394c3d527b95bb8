/*
 * Gives typed access to a LinearLayout-rooted screen with a refresh wrapper, a status layout, a
 * RecyclerView and a Toolbar. bind casts the root first, then checks five child IDs in order. The
 * lyt_appbar view is only checked, not kept. Any missing ID ends the chain with a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.hotbuku.hotbuku.R;
import androidx.viewbinding.ViewBindings;
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout;

import group.deny.app.widgets.StatusLayout;

public final class PremiumListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ScrollChildSwipeRefreshLayout premiumListRefresh;

    @NonNull
    public final StatusLayout premiumListStatus;

    @NonNull
    public final RecyclerView premiumListView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Fields are set straight from the arguments with no checks, so bind is the way to get a
     * binding whose views are known to exist.
     */
    public PremiumListBinding(@NonNull LinearLayout linearLayout, @NonNull ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout, @NonNull StatusLayout statusLayout, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar2) {
        this.rootView = linearLayout;
        this.premiumListRefresh = scrollChildSwipeRefreshLayout;
        this.premiumListStatus = statusLayout;
        this.premiumListView = recyclerView;
        this.toolbar = toolbar2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PremiumListBinding bind(@NonNull View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // The AppBarLayout must exist for binding to succeed even though no field holds it. If it
        // is absent, i stays at lyt_appbar and the message names that ID.
        int i = R.id.lyt_appbar;
        if (((AppBarLayout) ViewBindings.findChildViewById(view, i)) != null) {
            i = R.id.premium_list_refresh;
            ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
            if (scrollChildSwipeRefreshLayout != null) {
                i = R.id.premium_list_status;
                StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, i);
                if (statusLayout != null) {
                    i = R.id.premium_list_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, i);
                        if (toolbar2 != null) {
                            return new PremiumListBinding(linearLayout, scrollChildSwipeRefreshLayout, statusLayout, recyclerView, toolbar2);
                        }
                    }
                }
            }
        }
        // Every failed lookup reaches this line. Because i is updated before each lookup, a tree
        // missing only toolbar reports toolbar, while one missing both premium_list_status and
        // toolbar reports premium_list_status.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
