/*
 * Serves three unrelated jobs through four untyped fields, whose meaning is set by the constructor
 * used. The database constructor supports insert. The kind constructor supports either build or
 * visit, depending on kind. The ViewPager2 constructor supports updatePageAccessibilityActions.
 * Each method casts the fields to what its own constructor stored, so calling it on an instance
 * built another way can fail with a ClassCastException or NullPointerException. For build, the
 * order is: construct with kind 3, fill the factory lists, call useDefaultBaseUrl, then call
 * build.
 */
package app.util2

import android.view.View
import androidx.collection.SimpleArrayMap
import androidx.core.util.Pools
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.room.RoomDatabase
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.model.b_2
import androidx.work.impl.model.h_2
import com.elritix.data.useraction.database.AppDatabase
import entity.UserActionEntity
import java.util.Collections
import app.dispatch3.c
import app.book.query.n_2
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import app.rxsupport.ApiErrorMapper
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

public class DataHelper {
    // What these fields hold depends on the constructor that was used.
    @JvmField
    public var primary: Any? = null

    @JvmField
    public var secondary: Any? = null

    @JvmField
    public var entries: Any? = null

    @JvmField
    public val extras: Any?

    // The user-action DAO's database and its cutoff and clear-all statements, under the names
    // the compaction reads them by.
    public val first: Any? get() = primary
    public val third: Any? get() = entries
    public val fourth: Any? get() = extras

    /**
     * Keeps the database in primary and stores in the other three fields objects made from it with
     * the arguments 12, 27 and 28. Of these, insert uses only secondary.
     */
    public constructor(database: AppDatabase) {
        primary = database
        secondary = b_2(database, 12, false)
        entries = h_2(database, 27)
        extras = h_2(database, 28)
    }

    /**
     * Kind 3 sets up the two lists that build reads: converter factories in entries and call
     * adapter factories in extras. Any other kind sets up the empty edge map in secondary that
     * visit reads, a pool holding at most 10 instances, a list and a set.
     */
    public constructor(kind: Int) {
        when (kind) {
            3 -> {
                entries = ArrayList<Any?>()
                extras = ArrayList<Any?>()
            }
            else -> {
                primary = Pools.SimplePool<Any>(10)
                secondary = SimpleArrayMap<Any?, ArrayList<Any?>>(0)
                entries = ArrayList<Any?>()
                extras = HashSet<Any?>()
            }
        }
    }

    /**
     * Keeps the pager in extras and builds two objects from this helper.
     * updatePageAccessibilityActions later registers primary as the forward command and secondary
     * as the backward command.
     */
    public constructor(viewPager: ViewPager2) {
        extras = viewPager
        primary = c(this)
        secondary = n_2(this)
    }

    /**
     * Runs the insert inside a transaction. setTransactionSuccessful is reached only if the insert
     * returns, and endTransaction in the finally block rolls the transaction back on any
     * exception, which then propagates to the caller.
     */
    public fun insert(entity: UserActionEntity) {
        val database = primary as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (secondary as b_2).e(entity)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    public fun useDefaultBaseUrl() {
        // Reads the base URL from the content.baseUrl system property, falling back to a built-in
        // default. toHttpUrl throws IllegalArgumentException if the value does not parse.
        val baseUrl = System.getProperty("content.baseUrl", "https://rest.books.example/").toHttpUrl()
        val pathSegments = baseUrl.pathSegments
        // A URL ending in / has an empty last path segment. For example, a path of /api/ gives the
        // segments api and an empty string and passes, while /api gives only api and is rejected.
        require("" == pathSegments[pathSegments.size - 1]) { "baseUrl must end in /: $baseUrl" }
        secondary = baseUrl
    }

    @Suppress("UNCHECKED_CAST")
    public fun build(): Retrofit {
        val converterFactories = entries as ArrayList<Any?>
        // secondary must already hold the base URL, normally set by useDefaultBaseUrl. If primary
        // holds no client, a new OkHttpClient is created.
        if (secondary as HttpUrl? == null) {
            throw IllegalStateException("Base URL required.")
        }
        val callFactory = primary as OkHttpClient? ?: OkHttpClient()
        // Retrofit's own builder puts its built-in converters first and its default call adapters
        // last; the envelope reader goes ahead of the user-added converters.
        val builder = Retrofit.Builder().client(callFactory).baseUrl(secondary as HttpUrl)
        builder.addConverterFactory(ApiErrorMapper.envelopeFactory)
        // Order matters here: Retrofit tries converter factories in sequence and uses the first
        // one that handles a type, so the envelope factory takes precedence over every factory in
        // entries.
        converterFactories.forEach { builder.addConverterFactory(it as Converter.Factory) }
        (extras as ArrayList<Any?>).forEach { builder.addCallAdapterFactory(it as CallAdapter.Factory) }
        // Each call builds a new Retrofit from the current lists, which stay in place for later
        // calls.
        return builder.build()
    }

    // Depth-first walk that appends each node after all of its dependencies.
    @Suppress("UNCHECKED_CAST")
    public fun visit(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already placed are skipped, so a shared dependency appears only once. For example,
        // with edges A to [B, C] and B to [C], visiting A yields C, B, A.
        if (result.contains(node)) {
            return
        }
        // A node that is still on the current path signals a loop, such as A to B to A, so the
        // walk throws.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        val edges = (secondary as SimpleArrayMap<Any?, ArrayList<Any?>>).get(node)
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                visit(edges[i], result, visiting)
            }
        }
        // Removing the node before appending it keeps visiting limited to the current path.
        visiting.remove(node)
        result.add(node)
    }

    /**
     * Clears all four page actions first, so no stale action survives a change of item, adapter or
     * orientation. Nothing is re-added when there is no adapter, when there are zero items, or
     * when user input is disabled.
     */
    public fun updatePageAccessibilityActions() {
        val backwardCommand = secondary as n_2
        val forwardCommand = primary as c
        val viewPager = extras as ViewPager2
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageLeft)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageRight)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageUp)
        ViewCompat.removeAccessibilityAction(viewPager, android.R.id.accessibilityActionPageDown)
        if (viewPager.adapter == null) {
            return
        }
        val itemCount = viewPager.adapter!!.itemCount
        if (itemCount == 0 || !viewPager.isUserInputEnabled) {
            return
        }
        // In horizontal mode the forward action is page right, or page left under an RTL layout.
        // For example, with 3 items, item 0 gets only the forward action, item 2 only the backward
        // one, and item 1 both.
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            val isRtl = viewPager.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val nextAction =
                if (isRtl) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            val previousAction =
                if (isRtl) android.R.id.accessibilityActionPageRight else android.R.id.accessibilityActionPageLeft
            if (viewPager.currentItem < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityActionCompat(nextAction, null), null, forwardCommand)
            }
            if (viewPager.currentItem > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityActionCompat(previousAction, null), null, backwardCommand)
            }
        } else {
            // Vertical pagers use page down for forward and page up for backward, regardless of
            // layout direction.
            if (viewPager.currentItem < itemCount - 1) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null), null, forwardCommand)
            }
            if (viewPager.currentItem > 0) {
                ViewCompat.replaceAccessibilityAction(viewPager, AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null), null, backwardCommand)
            }
        }
    }
}
