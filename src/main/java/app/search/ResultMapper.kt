/*
 * Converts one value into another, with kind choosing the conversion. Pages and lists become
 * LoadResult values with a Success, Empty or NoResult state, user-action network models become
 * domain objects, and ad items become not-ready flags. Several other kinds only cast the value and
 * forward it to helper functions. invoke takes and returns Any?, so a value of the wrong type
 * throws ClassCastException at the cast.
 */
package app.search

import ad.pool.MixAdConfig
import app.ads.model.AdItem
import app.ads.model.AdPoolAdItem
import functions.Callback2
import app.mapper.toDomain
import app.model.ModelItem
import app.model.Pagination
import app.model.StoreRecommend
import app.net.mime.EmptyState
import app.net.mime.LoadResult
import app.net.mime.NoResultState
import app.net.mime.SuccessState
import app.searchmodel.SearchFilter
import app.useraction.UserActionDialogData
import app.useraction.UserActionInfo
import app.useraction.UserActionPop
import app.useraction.model.UserActionInfoModel
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.A3
import com.inmobi.media.B1
import com.inmobi.media.J2
import com.inmobi.media.Sh
import com.inmobi.media.Ug
import com.inmobi.media.Xf
import com.inmobi.media.af
import com.inmobi.media.eh_2
import com.inmobi.media.fh_2
import com.inmobi.media.h6_2
import com.inmobi.media.nk
import com.inmobi.media.pi_2
import com.inmobi.media.v7_2
import com.inmobi.media.xi_2
import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Maps loaded values into load results and other values; [kind] selects the mapping.
 */
class ResultMapper(val kind: Int) : Callback2 {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // A negative next yields the empty state. next = -1 gives LoadResult(EmptyState,
            // null), while next = null or 2 gives SuccessState carrying the page.
            0 -> {
                val page = obj as Pagination
                val next = page.next
                if (next != null && next < 0) {
                    return LoadResult(EmptyState, null)
                }
                return LoadResult(SuccessState, page)
            }

            1 -> {
                return LoadResult(SuccessState, obj as SearchFilter)
            }

            2 -> {
                // Returns a bare list rather than a LoadResult. Either total 0 or a negative next
                // gives an empty list; otherwise the result is page.items.
                val page = obj as Pagination
                if (page.total == 0) {
                    return emptyList<Any?>()
                }
                val next = page.next
                if (next != null && next < 0) {
                    return emptyList<Any?>()
                }
                return page.items
            }

            3 -> {
                // This is the blank-input test that SearchViewModel applies to typed input. "  ab
                // " trims to length 2 and gives true, while "   " gives false.
                return (obj as String).trim().length > 0
            }

            4 -> {
                // total is checked before next, so a page with total 0 and next -1 gives
                // NoResultState. Only a non-zero total with a negative next gives EmptyState.
                val page = obj as Pagination
                if (page.total == 0) {
                    return LoadResult(NoResultState, null)
                }
                val next = page.next
                if (next != null && next < 0) {
                    return LoadResult(EmptyState, null)
                }
                return LoadResult(SuccessState, page)
            }

            5 -> {
                val config = obj as MixAdConfig
                // Platform 0 gives "Admob" and any other value gives "MAX", so adId "x" with
                // platform 1 becomes "x&MAX".
                return "${config.adId}&${if (config.platform == 0) "Admob" else "MAX"}"
            }

            // Kinds 6 to 20 only cast obj to the helper's parameter type and return the helper's
            // result unchanged.
            6 -> {
                return A3.a(obj as J2)
            }

            7 -> {
                return B1.a(obj as AppSetIdInfo)
            }

            8 -> {
                return Sh.a(obj as J2)
            }

            9 -> {
                return Ug.a(obj as String)
            }

            10 -> {
                return Ug.b(obj as String)
            }

            11 -> {
                return Xf.a(obj as WeakReference<*>)
            }

            12 -> {
                return af.a(obj as Map.Entry<*, *>)
            }

            13 -> {
                return eh_2.a(obj as fh_2)
            }

            14 -> {
                return h6_2.a(obj as Int)
            }

            15 -> {
                return nk.a(obj as J2)
            }

            16 -> {
                return pi_2.a(obj as xi_2)
            }

            17 -> {
                return pi_2.a(obj as JSONObject)
            }

            18 -> {
                return pi_2.c(obj as xi_2)
            }

            19 -> {
                return pi_2.b(obj as xi_2)
            }

            20 -> {
                return v7_2.a(obj as pi_2<*>)
            }

            21 -> {
                val list = obj as List<*>
                return if (list.isEmpty()) LoadResult(EmptyState, null) else LoadResult(SuccessState, list)
            }

            22 -> {
                return LoadResult(SuccessState, obj as ModelItem)
            }

            23 -> {
                val model = obj as UserActionDialogDataModel
                return UserActionDialogData(model.id, model.pops.mapValues { (_, pop) ->
                    UserActionPop(pop.enabled, pop.actions.mapValues {
                        it.value.toDomain()
                    }.toMutableMap())
                }.toMutableMap())
            }

            24 -> {
                val model = obj as UserActionInfoModel
                return UserActionInfo().also {
                    it.first = model.first
                    it.second = model.second
                    it.third = model.third
                }
            }

            25 -> {
                val actions = obj as Map<Any?, UserActionPopActionDetailModel>
                return actions.mapValues {
                    it.value.toDomain()
                }.toMutableMap()
            }

            26 -> {
                return LoadResult(SuccessState, obj as StoreRecommend)
            }

            27 -> {
                return LoadResult(SuccessState, obj as StoreRecommend)
            }

            28 -> {
                // The result is inverted: true means isReady2 reported false.
                return !(obj as AdItem).isReady2()
            }

            else -> {
                // Every other kind, including 29 and negative ones, runs the same inverted test on
                // the adItem inside an AdPoolAdItem.
                return !(obj as AdPoolAdItem).adItem.isReady2()
            }
        }
    }
}
