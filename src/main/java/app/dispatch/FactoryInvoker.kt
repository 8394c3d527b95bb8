/*
 * Maps an integer kind to one of twenty-nine no-argument suppliers, so a single ZeroArgFunction
 * class can stand for many different factories. The kind is fixed at construction and is read
 * again on each invoke call. Nothing else is stored, so a kind that calls a constructor returns a
 * new instance on every call.
 */
package app.dispatch

import android.graphics.Rect

import app.reader.dialog.BookCarouselAdapter
import app.reader.dialog.BookInfoAdapter

import com.hotbuku.hotbuku.R
import com.inmobi.media.ej_2
import com.inmobi.media.fk_2
import com.inmobi.media.n4_2
import com.inmobi.media.nk
import com.inmobi.media.o9_2
import com.inmobi.media.pi_2
import com.inmobi.media.r6_2
import com.inmobi.media.s6_2

import functions.ZeroArgFunction

import group.mix.ad.manager.AdDispatcher

import home.epoxy.ChannelAdapter
import home.epoxy.GenreAdapter

/** Supplies the instance or value chosen by [kind]. */
class FactoryInvoker(@JvmField val kind: Int) : ZeroArgFunction {
    /**
     * Kinds 0 through 16 return the results of static calls unchanged. Any kind outside 0..28,
     * including a negative one, falls to the else branch and builds a GenreAdapter.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ej_2.a()
        1 -> ej_2.b()
        2 -> fk_2.a()
        3 -> n4_2.a()
        4 -> nk.c()
        5 -> o9_2.a()
        6 -> o9_2.c()
        7 -> pi_2.f()
        8 -> pi_2.y()
        9 -> pi_2.A()
        10 -> r6_2.a()
        11 -> s6_2.a()
        12 -> s6_2.c()
        13 -> s6_2.e()
        14 -> s6_2.b()
        15 -> s6_2.d()
        16 -> s6_2.f()
        17 -> com.airbnb.epoxy.EpoxyVisibilityTracker()
        18 -> com.squareup.moshi.Moshi.Builder().build()
        // Both book adapters get a fresh empty ArrayList assigned to books before they are
        // returned, so no two instances share a list.
        19 -> BookCarouselAdapter().apply { books = java.util.ArrayList() }
        20 -> BookInfoAdapter().apply { books = java.util.ArrayList() }
        21 -> com.airbnb.epoxy.EpoxyVisibilityTracker()
        22 -> io.reactivex.disposables.CompositeDisposable()
        // This reads an existing property instead of creating an object, so kind 23 yields the
        // same reference each time while that property is unchanged.
        23 -> AdDispatcher.adsRepository
        24 -> io.reactivex.disposables.CompositeDisposable()
        25 -> Rect()
        26 -> Rect()
        27 -> Unit
        // Kind 28 and the else branch differ only in adapter class and layout resource: for
        // example, kind 28 builds a ChannelAdapter with the channel item layout.
        28 -> ChannelAdapter(R.layout.item_home_recommend_channel)
        else -> GenreAdapter(R.layout.item_home_recommend_genre)
    }
}
