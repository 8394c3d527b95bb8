/*
 * Adapts one target object to several callback interfaces (an RxJava consumer, mapper and
 * predicate, a success listener, a swipe-refresh listener and the listener a), so the same target
 * can be passed wherever any of them is expected. accept and apply branch on kind, cast target to
 * the type that kind expects and call its invoke. The other methods ignore kind. A kind paired
 * with a target of another type fails with ClassCastException at the first call, not at
 * construction. SearchViewModel.search wraps a SearchSuggestionAction with kind 0, so each
 * successful search page reaches that action through accept.
 */
package app.search

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.data.mapping.DataMapper
import app.ui.binding.SubRecommendFragmentBinding
import functions.ValueConsumer
import io.reactivex.functions.Predicate
import app.channel.recommend.ChannelRecommendFragment
import app.channel.recommend.RecommendEventHandler
import app.channel.recommend.StreamForwarder
import app.email.BindEmailFragment
import app.email.EmailBindObserver
import app.email.EmailHandler
import com.google.android.gms.tasks.OnSuccessListener
import com.hotbuku.hotbuku.R
import com.inmobi.media.B1
import com.elritix.data.UserStoreAction

/**
 * Forwards consumer, mapper and listener callbacks to [target]; [kind] selects how.
 */
class DelegatingCallback(val target: Any?, val kind: Int) : ValueConsumer, io.reactivex.functions.Function<Any?, Any?>, OnSuccessListener<Any?>, Predicate<Any>,
    com.mbridge.msdk.config.component.info.provider.listener.a, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The target must be of the provider type a. The map, null included, is passed on unchanged
     * together with the cast target.
     */
    override fun a(p0: Map<String, String>?) {
        com.mbridge.msdk.config.component.info.provider.a.a(
            target as com.mbridge.msdk.config.component.info.provider.a,
            p0
        )
    }

    override fun accept(obj: Any?) {
        // The value is handed on as it is, and whatever invoke returns is dropped. Several kinds
        // share one body, for example 17 to 20 and 22 to 25. Any kind not listed, such as 1 or 27,
        // falls to the EmailHandler branch.
        when (kind) {
            0 -> {
                (target as SearchSuggestionAction).invoke(obj)
            }

            3 -> {
                (target as UserStoreAction).invoke(obj)
            }

            7 -> {
                (target as UserStoreAction).invoke(obj)
            }

            10 -> {
                (target as RecommendEventHandler).invoke(obj)
            }

            11 -> {
                (target as RecommendEventHandler).invoke(obj)
            }

            14 -> {
                (target as StreamForwarder).invoke(obj)
            }

            16 -> {
                (target as StreamForwarder).invoke(obj)
            }

            17 -> {
                (target as EmailBindObserver).invoke(obj)
            }

            18 -> {
                (target as EmailBindObserver).invoke(obj)
            }

            19 -> {
                (target as EmailBindObserver).invoke(obj)
            }

            20 -> {
                (target as EmailBindObserver).invoke(obj)
            }

            21 -> {
                // Kind 21 ignores obj. requireContext and requireActivity throw
                // IllegalStateException when the fragment is not attached. The email_bind_success
                // string and the context go to c.O before the host activity is finished.
                val fragment: Fragment = target as BindEmailFragment
                com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.email_bind_success))
                fragment.requireActivity().finish()
            }

            22 -> {
                (target as EmailBindObserver).invoke(obj)
            }

            23 -> {
                (target as EmailBindObserver).invoke(obj)
            }

            24 -> {
                (target as EmailBindObserver).invoke(obj)
            }

            25 -> {
                (target as EmailBindObserver).invoke(obj)
            }

            26 -> {
                (target as EmailHandler).invoke(obj)
            }

            28 -> {
                (target as EmailHandler).invoke(obj)
            }

            else -> {
                (target as EmailHandler).invoke(obj)
            }
        }
    }

    override fun apply(obj: Any): Any? {
        // The target's invoke result becomes the mapped item downstream. Kinds not listed here,
        // such as 0, fall to EmailHandler.
        when (kind) {
            4 -> {
                return (target as DataMapper).invoke(obj)
            }

            5 -> {
                return (target as UserStoreAction).invoke(obj)
            }

            6 -> {
                return (target as UserStoreAction).invoke(obj)
            }

            8 -> {
                return (target as DataMapper).invoke(obj)
            }

            13 -> {
                return (target as ResultMapper).invoke(obj)
            }

            15 -> {
                return (target as ResultMapper).invoke(obj)
            }

            else -> {
                return (target as EmailHandler).invoke(obj)
            }
        }
    }

    /** As a filter: the target's answer for [obj]. */
    @Suppress("UNCHECKED_CAST")
    override fun test(obj: Any): Boolean = (target as (Any?) -> Any?).invoke(obj) as Boolean

    /**
     * The spinner is turned on before anything reloads. binding!! throws NullPointerException if
     * the fragment's binding is null. The scroll listener's has-more flag is set back to true
     * before the controller and the view model reload the data.
     */
    override fun onRefresh() {
        val fragment = target as ChannelRecommendFragment
        val binding = fragment.binding
        (binding!! as SubRecommendFragmentBinding).refreshLayout.isRefreshing = true
        fragment.scrollListener.setHasMoreData(true)
        fragment.controller.refreshData()
        fragment.recommendViewModel.value.loadPriteRix()
    }

    /**
     * The target must be a ResultMapper. It is handed, together with the result, to B1.a.
     */
    override fun onSuccess(obj: Any?) {
        B1.a(target as ResultMapper, obj)
    }
}
