/*
 * One-argument callback that passes its value to a static HomeController handler picked by the
 * variant. The value is cast to the type that handler takes, and the handler's result is returned.
 */
package com.alvozo.app.ui.home;

import functions.Callback2;

import app.model.RankTitle;
import app.model.StoreCategoryNew;

public final class HomeControllerItemClickDispatcher implements Callback2 {
    public final int variant;
    public final HomeController controller;

    public HomeControllerItemClickDispatcher(HomeController homeController, int i) {
        this.variant = i;
        this.controller = homeController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        HomeController homeController = this.controller;
        // The cast depends on the variant: 0 expects StoreCategoryNew, 2 expects a String, and 1
        // and any other value expect a RankTitle. A mismatched value throws ClassCastException.
        switch (i) {
            case 0:
                return HomeController.onShelfItemClicked(homeController, (StoreCategoryNew) obj);
            case 1:
                return HomeController.onRankTitleClicked(homeController, (RankTitle) obj);
            case 2:
                return HomeController.onTitleClicked(homeController, (String) obj);
            default:
                return HomeController.onRankTitleClickedAlt(homeController, (RankTitle) obj);
        }
    }
}
