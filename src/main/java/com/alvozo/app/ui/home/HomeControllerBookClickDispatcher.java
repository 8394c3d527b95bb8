/*
 * Four-argument function that forwards a book, its StoreRecommend, a string and ItemSensorData to
 * one of four static HomeController click handlers chosen by the variant. It returns that
 * handler's result.
 */
package com.alvozo.app.ui.home;


import app.model.Book;
import app.model.StoreRecommend;

public final class HomeControllerBookClickDispatcher implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final int variant;
    public final HomeController controller;

    public HomeControllerBookClickDispatcher(HomeController homeController, int i) {
        this.variant = i;
        this.controller = homeController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.variant;
        // All four casts run before the switch, so each argument must be of its type or null
        // whatever the variant is.
        Book book = (Book) obj;
        StoreRecommend storeRecommend = (StoreRecommend) obj2;
        String str = (String) obj3;
        ItemSensorData itemSensorData = (ItemSensorData) obj4;
        HomeController homeController = this.controller;
        switch (i) {
            case 0:
                return HomeController.onBookClickedWithSensor(homeController, book, storeRecommend, str, itemSensorData);
            case 1:
                return HomeController.onRankBookClicked(homeController, book, storeRecommend, str, itemSensorData);
            case 2:
                return HomeController.onRankBookClickedAlt(homeController, book, storeRecommend, str, itemSensorData);
            // Variant 3 and any value outside 0 to 2 go to onBookClickedWithTag.
            default:
                return HomeController.onBookClickedWithTag(homeController, book, storeRecommend, str, itemSensorData);
        }
    }
}
