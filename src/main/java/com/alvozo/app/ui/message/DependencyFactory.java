/*
 * Maps a fixed integer index to an object: the constructor stores the index and each invoke() call
 * switches on it, so one instance always takes the same branch and callers choose what they get
 * only by the number they pass in. Indices 0 to 23 build a new object or list on every call, so
 * repeated calls to the same instance never share a result.
 */
package com.alvozo.app.ui.message;

import com.airbnb.epoxy.EpoxyVisibilityTracker;
import com.inmobi.media.A3;
import com.inmobi.media.B5;
import com.alvozo.app.ui.gift.RewardListAdapter;
import com.alvozo.app.ui.mine.MineFragment;
import com.alvozo.app.ui.ranking.adapter.RankingTabAdapter;
import com.alvozo.app.ui.rewards.MissionController;
import com.alvozo.app.ui.rewards.exchange.ExchangeMallController;
import com.alvozo.app.ui.search.result.SearchEmptyRecommendAdapter;

import app.network.provider.HeaderInterceptor;

import java.util.ArrayList;
import java.util.LinkedHashSet;

// Creates the object selected by index.
public final class DependencyFactory implements functions.ZeroArgFunction {
    /**
     * Set once in the constructor and never changed; it alone decides which branch invoke() takes.
     */
    public final int index;

    public DependencyFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Several indices repeat a result: 0, 5 and 10 build a ViewModelFactory with arguments 7,
        // 12 and 17, and 13 and 14 pass 17 as 10 does; 1, 6, 8 and 21 each build a fresh
        // EpoxyVisibilityTracker, and 3 and 4 both build a MotionMenuAdapter.
        switch (this.index) {
            case 0:
                return new com.alvozo.app.ViewModelFactory(7);
            case 1:
                return new EpoxyVisibilityTracker();
            case 2:
                return new LinkedHashSet();
            case 3:
                return new MineFragment.MotionMenuAdapter();
            case 4:
                return new MineFragment.MotionMenuAdapter();
            case 5:
                return new com.alvozo.app.ViewModelFactory(12);
            case 6:
                return new EpoxyVisibilityTracker();
            case 7:
                return new RankingTabAdapter();
            case 8:
                return new EpoxyVisibilityTracker();
            case 9:
                // Kotlin's mutableListOf returns a new mutable list, here with a single element,
                // so the caller can add to it without touching any other caller's list.
                return kotlin.collections.CollectionsKt.mutableListOf(new String[]{""});
            case 10:
                return new com.alvozo.app.ViewModelFactory(17);
            case 11:
                return new MissionController();
            case 12:
                return new ArrayList();
            case 13:
                return new com.alvozo.app.ViewModelFactory(17);
            case 14:
                return new com.alvozo.app.ViewModelFactory(17);
            case 15:
                return new ExchangeMallController();
            case 16:
                return new com.squareup.moshi.Moshi.Builder().build();
            case 17:
                // Same shape as index 9: a new mutable one-element list, here seeded with
                // "reward_item_list".
                return kotlin.collections.CollectionsKt.mutableListOf(new String[]{"reward_item_list"});
            case 18:
                return new RewardListAdapter();
            case 19:
                return new ArrayList();
            case 20:
                return new SearchEmptyRecommendAdapter();
            case 21:
                return new EpoxyVisibilityTracker();
            case 22:
                return new com.squareup.moshi.Moshi.Builder().build();
            case 23:
                // The token is set before the interceptor is returned, so the caller gets it
                // already configured.
                HeaderInterceptor headerInterceptor = new HeaderInterceptor();
                headerInterceptor.setAuthToken("");
                return headerInterceptor;
            case 24:
                return A3.b();
            case 25:
                return B5.C();
            case 26:
                return B5.c();
            case 27:
                return B5.a();
            case 28:
                return B5.D();
            // Reached by any index outside 0 to 28, negative ones included, so an unknown index
            // never throws here.
            default:
                return B5.d();
        }
    }
}
