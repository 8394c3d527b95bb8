package com.alvozo.app.ui.home

import android.view.View

import model.BannerItem
import model.SectionItem
import app.searchmodel.SearchBook
import functions.TwoArgCallback

/**
 * Two-argument adapter whose kind picks which HomeController handler receives the pair. Each
 * branch casts p1 and p2 to that handler's parameter types. Kinds 0 to 17 need a HomeController as
 * owner; any other kind needs a HomeFragment and reports visibility to its exposureViewModel under
 * the page "home". The handler's return value is passed back to the caller.
 */
class HomeControllerCallback(
    val owner: Any,
    val kind: Int
) : TwoArgCallback {

    /**
     * A mismatched owner or argument type throws ClassCastException rather than being ignored.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> (owner as HomeController).onBookClick(
                p1 as View, p2 as ItemSensorData
            )

            1 -> (owner as HomeController).onSearchBookClick(
                p1 as SearchBook,
                p2 as SectionItem
            )

            // The visibility kinds (2, 4, 5, 7, 8 and 12 to 17) all take a Boolean, true while on
            // screen, and the book's ItemSensorData.
            2 -> (owner as HomeController).onBannerBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            3 -> (owner as HomeController).onBookPositionClick(
                p1 as Int,
                p2 as ItemSensorData
            )

            4 -> (owner as HomeController).onRankBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            5 -> (owner as HomeController).onHotBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            6 -> (owner as HomeController).onRankBookClick(
                p1 as View, p2 as ItemSensorData
            )

            7 -> (owner as HomeController).onNewBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            8 -> (owner as HomeController).onGridBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            // onMoreClick receives two strings whose meaning is set by the caller.
            9 -> (owner as HomeController).onMoreClick(
                p1 as String,
                p2 as String
            )

            10 -> (owner as HomeController).onBannerClick(
                p1 as Int,
                p2 as BannerItem
            )

            11 -> (owner as HomeController).onSectionItemClick(
                p1 as Int,
                p2 as SectionItem
            )

            12 -> (owner as HomeController).onListBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            13 -> (owner as HomeController).onCardBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            14 -> (owner as HomeController).onFreeBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            15 -> (owner as HomeController).onFinishedBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            16 -> (owner as HomeController).onTopicBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            17 -> (owner as HomeController).onSelectedBookVisible(
                p1 as Boolean,
                p2 as ItemSensorData
            )

            else -> (owner as HomeFragment).run {
                exposureViewModel.trackExposure(
                    p1 as Boolean,
                    "home",
                    p2 as ItemSensorData
                )
                Unit
            }
        }
}
