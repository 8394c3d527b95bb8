/*
 * Zero-argument function that captures a controller, a StoreRecommend and an index. When invoked
 * it calls onSectionItemClicked for variant 0 or onSectionPositionClicked for any other variant
 * and returns that result.
 */
package com.alvozo.app.ui.home;

import functions.ZeroArgFunction;

import app.model.StoreRecommend;

public final class HomeControllerSupplier implements ZeroArgFunction {
    public final int variant;
    public final HomeController controller;
    public final StoreRecommend recommend;
    public final int index;

    /**
     * Argument order differs from field order: the third argument is the index and the fourth is
     * the variant.
     */
    public HomeControllerSupplier(HomeController homeController, StoreRecommend storeRecommend, int i, int i6) {
        this.variant = i6;
        this.controller = homeController;
        this.recommend = storeRecommend;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        HomeController homeController = this.controller;
        StoreRecommend storeRecommend = this.recommend;
        int i6 = this.index;
        switch (i) {
            case 0:
                return HomeController.onSectionItemClicked(homeController, storeRecommend, i6);
            default:
                return HomeController.onSectionPositionClicked(homeController, storeRecommend, i6);
        }
    }
}
