/*
 * One click listener class serves many unrelated views. The integer kind picks a branch, and
 * target and argument are cast to the types that branch expects, so a listener built with a kind
 * and mismatched objects throws ClassCastException on click. Most branches invoke a callback held
 * by the target, passing the argument or data taken from it, then report the click to the
 * analytics helper. Kinds 1, 2, 3, 7 and 13 hand off to another method and do no tracking here.
 * Kind 16 has no branch and falls into the else case.
 */
package app.genre.filter

import android.view.View
import android.widget.RadioButton
import app.dialog.AutoDismissDialogFragment
import app.dialog.DialogActionHandler
import app.dispatch.DispatchRunnable
import app.framework.common.ui.reader_group.ReaderFragmentCallback
import app.framework.common.ui.reader_group.ReaderGroupActionHandler
import app.framework.common.ui.reader_group.ReaderGroupTask
import app.framework.common.ui.reader_group.ReaderMenuClickListener
import app.model.Book
import app.model.TortBookInfo
import app.reward.AdsItem
import com.inmobi.media.Nj
import com.inmobi.media.ads.network.inmobiJson.model.Image
import com.linecorp.linesdk.widget.LoginButton
import com.mbridge.msdk.config.dynamic.baseview.cusview.FeedBackLinerLayout
import com.moloco.sdk.service_locator.g_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b_2
import com.alvozo.app.ui.bookdetail.CommentDialogFragment
import com.alvozo.app.ui.genre.more.BookGenreListItem
import com.alvozo.app.ui.home.epoxy_models.RankCatalogItem
import com.alvozo.app.ui.home.tag.TagListItem
import com.alvozo.app.ui.ranking.epoxy_models.BookRankingItem
import com.alvozo.app.ui.rewards.epoxy.MissionAdsGroupItem
import com.alvozo.app.ui.search.hint.SearchHintFragment
import com.alvozo.app.ui.search.result.SearchResultItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import menu.MenuPanel
import operation.dialog.lib.model.DialogDataModel
import push.click.PushClickParams
import io.reactivex.schedulers.Schedulers

class ClickListenerDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = target as BookGenreListItem
                val genreUUID = argument as String
                // The safe call makes the click a no-op when no item-click callback is set; the
                // section id reaches it converted to a string.
                item.flItemClick?.invoke(
                    genreUUID,
                    item.book.sectionId.toString()
                )

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                LoginButton.e(
                    target as LoginButton,
                    argument as View.OnClickListener,
                    view
                )
            }

            2 -> {
                FeedBackLinerLayout.b(
                    target as FeedBackLinerLayout,
                    argument as RadioButton,
                    view
                )
            }

            3 -> {
                val it = target as b_2
                val str = argument as String
                (it.a_4 as n0_2).a(str)
            }

            4 -> {
                val commentDialogFragment = target as CommentDialogFragment
                val info = argument as TortBookInfo
                // Only the url of the TortBookInfo reaches the callback, and nothing runs if
                // callback is null.
                commentDialogFragment.callback?.invoke(info.url)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            5 -> {
                val searchHintFragment = target as SearchHintFragment
                val result = argument as String

                // Runs the view model's keyword task as a Completable
                val viewModel = searchHintFragment.getViewModel()
                // The task is handed to Schedulers.io() rather than run inline in
                // onClick, so tracking below does not wait for it.
                io.reactivex.internal.operators.completable.CompletableFromAction(ReaderGroupTask(3, viewModel, result))
                    .subscribeOn(Schedulers.io())
                    .subscribe()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            6 -> {
                val item = target as SearchResultItem
                val genreUUID = argument as String
                // Unlike kinds 0 and 14, this passes the whole book rather than its section id as
                // a string.
                item.flItemClick?.invoke(
                    genreUUID,
                    item.book
                )

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            7 -> {
                Nj.a(
                    target as Nj,
                    argument as Image,
                    view
                )
            }

            8 -> {
                val autoDismissDialogFragment =
                    target as AutoDismissDialogFragment
                val data = argument as DialogDataModel
                // Three handlers are bound: a DialogActionHandler built with the fragment first,
                // the object from g_2(18), and a DialogActionHandler built with the same pair in
                // the opposite order.
                autoDismissDialogFragment.bindActions(
                    DialogActionHandler(
                        autoDismissDialogFragment,
                        data
                    ), g_2(18),
                    DialogActionHandler(data, autoDismissDialogFragment)
                )

                // extraData values are untyped, so the id is read as a nullable String; a non-null
                // value of another type would throw here.
                val id = data.extraData["id"] as String?
                if (id != null) {
                    // With an id, push click parameters are built from the id, the fixed "1" and
                    // the action type and then stored, and the tracking call is skipped; without
                    // an id only the tracking call runs.
                    PushClickParams.storeParams(
                        PushClickParams
                            .buildClickParams(id, "1", data.actionType)
                    )
                } else {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            9 -> {
                // The book comes wrapped in a Ref.ObjectRef, so element is read at click time and
                // reflects any reassignment of the shared reference made before the click.
                val book = target as Ref.ObjectRef<Book>
                val bookRatedAction = argument as ReaderFragmentCallback
                // The rating callback runs only for a positive userId; zero or a negative value
                // skips it, but the click is still tracked.
                if (book.element.userId > 0) {
                    bookRatedAction.invoke()
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            10 -> {
                // The same shared-reference read as kind 9: the intro of whatever book the ref
                // holds at click time is passed.
                val book = argument as Ref.ObjectRef<Book>
                (target as ReaderGroupActionHandler).invoke(book.element.intro)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            11 -> {
                val source = argument as String
                (target as ReaderGroupActionHandler).invoke(source)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            // The argument is passed as is, with no cast, so any value, including null, reaches
            // the handler.
            12 -> {
                (target as ReaderGroupActionHandler).invoke(argument)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            13 -> {
                RankCatalogItem.onTabClick(
                    target as View,
                    argument as RankCatalogItem,
                    view
                )
            }

            14 -> {
                val item = target as TagListItem
                val genreUUID = argument as String
                item.flItemClick?.invoke(
                    genreUUID,
                    item.book.sectionId.toString()
                )

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            15 -> {
                (target as ReaderMenuClickListener)
                    .onClick(view)

                val it = argument as MenuPanel
                it.getView().animate().cancel()
                it.getView().post(
                    DispatchRunnable(
                        it,
                        17
                    )
                )

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            17 -> {
                val item = target as BookRankingItem
                val genreUUID = argument as String
                // Ranking items pass only the uuid string, with no section id.
                item.itemClickListener?.invoke(genreUUID)

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // The target is cast as nullable, so a null ad skips the callback while the click
                // is still tracked.
                val it = target as AdsItem?
                val missionAdsGroupItem =
                    argument as MissionAdsGroupItem
                if (it != null) {
                    missionAdsGroupItem.adClickedListener?.invoke(it)
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
