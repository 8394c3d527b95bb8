/*
 * Routes one value to one of many handlers chosen by the integer kind, and casts the stored target
 * and the incoming value to the types that handler needs. Kind 0 feeds the ranking fragment's tab
 * list into its pager and tab strip. Other kinds scroll a second ranking list, run the external
 * web page's toolbar actions, republish feedback and recommendation results, and apply load states
 * to the same-author list. The object works both as a Kotlin function and as an RxJava Consumer,
 * and both paths end in invoke. A kind that does not match the target or value type fails with a
 * ClassCastException.
 */
package com.alvozo.app.ui.ranking

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.ui.binding.RankingBinding
import app.ui.binding.RankingFragmentBinding
import app.ui.binding.SameAuthorListBinding
import app.ui.binding.WebViewBinding
import app.model.Book
import kotlinx.serialization.builtins.serializer
import com.inmobi.media.Be
import com.inmobi.media.Ca
import com.inmobi.media.Fc
import com.inmobi.media.J2
import com.inmobi.media.Kh
import com.inmobi.media.Lf
import com.inmobi.media.Sa
import com.inmobi.media.U5
import com.inmobi.media.Ve
import com.inmobi.media.W
import com.inmobi.media.Y5
import com.inmobi.media.Z
import com.inmobi.media.Z5
import com.inmobi.media.a2_2
import com.inmobi.media.e6_2
import com.inmobi.media.ke_2
import com.inmobi.media.nf_2
import com.inmobi.media.pb_2
import com.inmobi.media.pi_2
import com.inmobi.media.q4_2
import com.inmobi.media.qa_2
import com.inmobi.media.qb_2
import com.inmobi.media.v5_2
import com.inmobi.media.v7_2
import com.inmobi.media.wk_2
import com.alvozo.app.ui.discover.DiscoverTabAdapter
import com.alvozo.app.ui.home.discount.DiscountController
import com.alvozo.app.ui.web.Action
import com.alvozo.app.ui.web.ExternalWebFragment
import com.alvozo.app.ui.web.FeedbackViewModel
import com.alvozo.app.ui.web.ReportErrorDialog
import com.elritix.domain.model.RankingTab
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import app.common.util.AppUtils
import java.io.FileOutputStream
import kotlinx.serialization.descriptors.SerialDescriptor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.json.JSONObject
import app.serialization.PolymorphicKClassSerializer
import kotlinx.serialization.builtins.serializer
import app.recommend.RecommendViewModel
import result.Empty
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import result.Loading
import result.Success
import app.sameauthor.SameAuthorListFragment
import support.bindIndicator
import util.dp

class RankingCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any?,
    io.reactivex.functions.Consumer<Any> {
    /** As a stream's consumer (the ranking page's doOnNext) it handles each value the same way. */
    override fun accept(p1: Any) {
        invoke(p1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // A null data list skips the whole block, so the pager and tab strip keep their
            // previous state.
            val self = target as RankingFragment
            ((p1 as LoadResult<*>).data as List<RankingTab>?)?.run {
                (self.pagerAdapter.value as RankingPagerAdapter).tabs = this
                (self.pagerAdapter.value as RankingPagerAdapter).notifyDataSetChanged()

                // A new navigator is built on every emission and attached to the tab strip. The
                // pager gets its adapter only after the tabs have been replaced and notified, so
                // it binds to the new list.
                CommonNavigator(self.requireContext()).apply {
                    adapter = DiscoverTabAdapter(self, 1)
                    setRightPadding(16.dp.toInt())

                    (self.binding as RankingBinding).rankingTab.setNavigator(this)
                    (self.binding as RankingBinding).rankingPager.offscreenPageLimit = 1
                    (self.binding as RankingBinding).rankingPager.bindIndicator((self.binding as RankingBinding).rankingTab)
                    (self.binding as RankingBinding).rankingPager.adapter = self.pagerAdapter.value as RankingPagerAdapter
                    // The last tab that lists the requested rank is selected; the first tab otherwise.
                    var index = 0
                    // Example: with tabs A, B and C where only B lists the requested rank, index
                    // ends as 1. If no tab lists it, index stays 0.
                    mapIndexed { i, tab ->
                        if (tab.rankingSelectList.find { it.rankId == self.rankId.value as Int? } != null) index = i
                    }
                    ((self.binding as RankingBinding).rankingTab.navigator as CommonNavigator?)?.onPageSelected(index)
                    (self.binding as RankingBinding).rankingPager.setCurrentItem(index, false)
                }
            }
            Unit
        }

        // Kind 1 hands the text to RankingController.handleText and returns its result.
        1 -> RankingController.handleText(target as RankingController, p1 as String)

        2 -> {
            val self = target as RankingFragment2
            (p1 as Int?)?.let { if (it == 2) (self.binding as RankingFragmentBinding).rankingList.scrollToPosition(0) }
            Unit
        }

        3 -> {
            val self = target as ExternalWebFragment
            when (p1 as Action) {
                Action.REPORT -> {
                    var filePath = ""
                    var cacheBitmap: Bitmap? = null

                    (self.binding as WebViewBinding).webView
                        .apply {
                            // With the drawing cache enabled, drawingCache returns a bitmap of the
                            // web view's current rendering, or null if none can be made.
                            isDrawingCacheEnabled = true
                            cacheBitmap = drawingCache
                        }
                        .run {
                            try {
                                // The fixed file name in the activity's cache directory means each
                                // report overwrites the previous snapshot.
                                filePath = "${self.requireActivity().cacheDir}/webview_snapshot.jpg"
                                // The snapshot is compressed as JPEG at quality 70. The use block
                                // closes the stream even if compression throws.
                                FileOutputStream(filePath).use { fos ->
                                    cacheBitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, fos)
                                    cacheBitmap!!.recycle()
                                }
                            } catch (e: Exception) {
                                // Any failure is logged and the path is cleared, including the
                                // NullPointerException from the !! when the cache is null.
                                e.printStackTrace()
                                filePath = ""
                            } finally {
                                // This runs on both success and failure: it turns the drawing
                                // cache off and discards it, then stores the path in title for the
                                // dialog arguments below.
                                cacheBitmap?.recycle()

                                isDrawingCacheEnabled = false
                                destroyDrawingCache()

                                self.title = filePath
                            }
                        }

                    // The URL is read after the snapshot is taken, and it may be null if nothing
                    // is loaded.
                    val webUrl = (self.binding as WebViewBinding).run { webView.url }

                    // The dialog gets the page URL and the snapshot path as arguments and is shown
                    // as a child of this fragment.
                    ReportErrorDialog().apply {
                        Bundle().apply {
                            putString("web_url", webUrl)
                            putString("photo_file", self.title)
                        }.also { this.arguments = it }
                    }.show(self.childFragmentManager, null)

                    // title only carries the path until the bundle has copied it, so it is cleared
                    // here.
                    self.title = null
                }

                Action.REFRESH -> {
                    (self.binding as WebViewBinding).run {
                        // Progress is reset to zero and made visible before the reload, so the bar
                        // restarts for the new load.
                        webProgress.progress = 0
                        webProgress.visibility = View.VISIBLE
                        webView.reload()
                    }
                }

                Action.BACK -> (self.binding as WebViewBinding).webView.goBack()
                Action.FORWARD -> (self.binding as WebViewBinding).webView.goForward()
            }
            Unit
        }

        // Kinds 4 and 28 push the result into a view model subject, so that subject's subscribers
        // receive it.
        4 -> {
            (target as FeedbackViewModel).resultSubject.onNext(p1 as LoadResult<Nothing>)
            Unit
        }

        // Kinds 5 through 21 pass the target and value, cast to the required types, to the static
        // a of the named class and return its result unchanged.
        5 -> Ca.a(target as Ca, p1 as Ve)
        6 -> Fc.a(target as IntArray, p1 as J2)
        7 -> Kh.a(target as Set<*>, p1 as q4_2)
        8 -> Sa.a(target as Sa, p1 as J2)
        9 -> U5.a(target as U5, p1 as JSONObject)
        10 -> Y5.a(target as Y5, p1 as String)
        11 -> Z.a(target as Z, p1 as W)
        12 -> Z5.a(target as Z5, p1 as JSONObject)
        13 -> a2_2.a(target as a2_2, p1 as e6_2)
        14 -> ke_2.a(target as Be, p1 as Short)
        15 -> nf_2.a(target as nf_2, p1 as Throwable)
        16 -> pb_2.a(target as qb_2, p1 as W)
        17 -> pi_2.a(target as pi_2<*>, p1 as Boolean)
        18 -> qa_2.a(target as qa_2, p1 as e6_2)
        19 -> v5_2.a(target as v5_2, p1 as Throwable)
        20 -> v7_2.a(target as Lf, p1 as pi_2<*>)
        21 -> wk_2.a(target as wk_2, p1 as J2)

        // Kind 22 hands the book to DiscountController.handleBook.
        22 -> DiscountController.handleBook(target as DiscountController, p1 as Book)

        28 -> {
            (target as RecommendViewModel).recommendSubject.onNext(p1 as LoadResult<Nothing>)
            Unit
        }

        else -> {
            // Every kind not listed above lands here, including 23 to 27 and anything above 28. It
            // needs a SameAuthorListFragment target and a LoadResult value.
            val self = target as SameAuthorListFragment
            val state = p1 as LoadResult<*>

            when {
                state.status == Loading -> self.mStateHelper.showLoading()
                state.status == Empty -> {
                    // The empty view is shown only when the adapter holds no items; otherwise the
                    // loaded items stay visible. In both cases the refresh spinner stops and
                    // load-more is marked as ended.
                    self.mStateHelper.run { if (self.adapter.data.size == 0) showEmpty() else showContent() }
                    (self.binding as SameAuthorListBinding).sameAuthorRefresh.isRefreshing = false
                    self.adapter.loadMoreEnd()
                }

                state.status == Success -> {
                    (state.data as List<Any>?)?.run {
                        // During a load-more the page is appended; otherwise the list is replaced.
                        // A null data list shows the empty view and leaves the spinner and
                        // load-more state untouched.
                        if (self.adapter.isLoading) self.adapter.addData(this) else self.adapter.setNewData(this)
                        (self.binding as SameAuthorListBinding).sameAuthorRefresh.isRefreshing = false
                        self.adapter.loadMoreComplete()
                        self.mStateHelper.showContent()
                    } ?: self.mStateHelper.showEmpty()
                }

                // An error always stops the spinner. The error view, with a hint built from code
                // and desc, replaces only an empty list. A non-empty list keeps its items and just
                // ends load-more.
                state.status is ErrorState -> {
                    (self.binding as SameAuthorListBinding).sameAuthorRefresh.isRefreshing = false

                    (state.status as ErrorState).run {
                        AppUtils.getErrorHint(self.requireContext(), this.code, this.desc).also { msg ->
                            if (self.adapter.data.isEmpty()) {
                                self.mStateHelper.setErrorMessage(msg)
                                self.mStateHelper.showError()
                            } else {
                                self.adapter.loadMoreEnd()
                            }
                        }
                    }
                }
            }
            Unit
        }
    }
}
