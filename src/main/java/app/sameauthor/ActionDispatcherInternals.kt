/*
 * A single callback that dispatches on kind over a target whose type each branch casts for itself.
 * Some branches format collection and map entries, build serializer descriptors or store JSON
 * elements. Others drive a screen's loading, content, empty and error views from a Resource's
 * status. The rest test filters and dates, push events into Rx subjects, or write reader settings
 * into a preferences editor. Kinds 3, 4, 5, 6, 10 and 20 answer a value; every other kind answers
 * Unit after its side effect.
 */
package app.sameauthor

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.s_2
import serializers.SingletonSerializer
import serializers.TripleEntrySerializer
import events.ReloadEvent
import filter.FilterHolder
import lookup.IndexLookup
import model.CheckInRecord
import model.RecommendPage
import notice.NoticeListFragment
import preferences.ReaderSettings
import stream.ResourceStream
import android.content.SharedPreferences
import app.priterix.PriteRixFragment
import io.reactivex.Observer
import app.reward.CheckInGroup
import app.common.util.AppUtils
import resource.Empty
import resource.Failure
import resource.Loading
import resource.Resource
import resource.Success
import app.model.Book

/**
 * Library internals that sat in ActionDispatcher (its kinds 3, 4, 5, 7, 8, 9, 12 and 13): the
 * Kotlin collections' and type references' string forms, a coroutine mutex's unlock, a JSON tree
 * writer's steps and two serializers' descriptor builders; and its project kinds that nothing
 * builds (1, 6, 10, 17, 18, 20, 22 and the default: a recommend page's, an index lookup's, a
 * filter's, a reload's, a notice list's, a check-in record's, a resource stream's and the reader
 * settings' writer). Nothing in the app builds an ActionDispatcher of those kinds, so this file
 * stays out of the build.
 */
class ActionDispatcherInternals(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Builds kind 7 around the given mutex.
     */
    constructor(mutex: kotlinx.coroutines.sync.d, owner: kotlinx.coroutines.sync.b_2) : this(mutex, 7)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                val collection = target as kotlin.collections.AbstractCollection<*>
                // The identity check stops endless recursion when a collection contains itself.
                // That element prints "(this Collection)".
                return if (p1 === collection) "(this Collection)" else p1.toString()
            }
            4 -> {
                val map = target as kotlin.collections.AbstractMap<*, *>
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                // An entry whose key is k and whose value is the map itself prints "k=(this Map)".
                // A null key or value prints "null".
                return "${if (key === map) "(this Map)" else key.toString()}=${if (value !== map) value.toString() else "(this Map)"}"
            }
            5 -> {
                return TypeReference.a(target as TypeReference, p1 as KTypeProjection)
            }
            7 -> {
                val target = target as kotlinx.coroutines.sync.d
                target.f(null)
            }
            8 -> {
                val target = target as s_2
                target.O(target.a.last() as String, p1 as JsonElement)
            }
            9 -> {
                val target = target as Ref.ObjectRef<JsonElement>
                // It stores the element in the ref so the caller can read it after this callback
                // returns.
                target.element = p1 as JsonElement
            }
            12 -> {
                val target = target as SingletonSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.annotations = target.annotations
            }
            13 -> {
                val target = target as TripleEntrySerializer<*, *, *>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Descriptor element indexes follow this order: first 0, second 1, third 2.
                builder.element("first", target.firstSerializer.descriptor)
                builder.element("second", target.secondSerializer.descriptor)
                builder.element("third", target.thirdSerializer.descriptor)
            }
            1 -> {
                target as PriteRixFragment
                val state = p1 as Resource<*>
                val status = state.status
                when {
                    status == Loading -> target.mStateHelper.showLoading()
                    status == Success -> {
                        val toolbar = target.binding.toolbar
                        val bookstore = state.data as RecommendPage?
                        toolbar.title = bookstore?.name
                        bookstore?.let {
                            target.controller.value.setHomePage(it.books)
                        }
                        target.mStateHelper.showContent()
                        // Refreshing stops on success and failure, but not while loading, so the
                        // pull-to-refresh spinner ends only once a result is in.
                        target.binding.refreshLayout.isRefreshing = false
                    }
                    status is Failure -> {
                        target.binding.refreshLayout.isRefreshing = false
                        // Here the message is set before the error view shows; kind 18 does the
                        // reverse.
                        val text = AppUtils.getErrorHint(target.requireContext(), status.code, status.message)
                        target.mStateHelper.setErrorMessage(text)
                        target.mStateHelper.showError()
                    }
                }
            }
            6 -> {
                val target = target as IndexLookup
                return target.resolve(p1 as Int)
            }
            10 -> {
                val target = target as FilterHolder
                // With no predicate every item passes; otherwise the predicate's test decides.
                return target.predicate?.test(p1) ?: true
            }
            17 -> {
                val target = target as Observer<Any>
                // Pushes ReloadEvent whatever p1 is.
                target.onNext(ReloadEvent)
            }
            18 -> {
                val target = target as NoticeListFragment
                val state = p1 as Resource<*>
                when (val status = state.status) {
                    Loading -> {
                        target.mStateHelper.showLoading()
                    }
                    Success -> {
                        target.mStateHelper.showContent()
                        // The adapter gets the data even when it is null, while Empty leaves the
                        // adapter untouched.
                        target.adapter.setNewData(state.data as List<Nothing>?)
                    }
                    Empty -> {
                        target.mStateHelper.showEmpty()
                    }
                    is Failure -> {
                        val text = AppUtils.getErrorHint(target.requireContext(), status.code, status.message)
                        target.mStateHelper.showError()
                        target.mStateHelper.setErrorMessage(text)
                    }
                }
            }
            20 -> {
                val target = target as CheckInGroup
                // Uses == on the dates, so two null dates also count as today.
                return (p1 as CheckInRecord).date == target.todayDate
            }
            22 -> {
                target as ResourceStream
                // Forwards the resource unchanged to the stream's stateSubject.
                target.stateSubject.onNext(p1 as Resource<*>)
            }
            else -> {
                val target = target as ReaderSettings
                // Only puts values, so nothing is saved until the caller applies or commits the
                // editor.
                val editor = p1 as SharedPreferences.Editor
                target.run {
                    editor.putInt("primary_font_size", primaryFontSize)
                    editor.putInt("secondary_font_size", secondaryFontSize)
                    editor.putInt("margin_top", marginTop)
                    editor.putInt("margin_start", marginStart)
                    editor.putInt("margin_end", marginEnd)
                    editor.putInt("margin_bottom", marginBottom)
                    editor.putInt("line_space_extra", lineSpaceExtra)
                    editor.putInt("paragraph_space_extra", paragraphSpaceExtra)
                    // The only float among the spacing values; the rest are ints.
                    editor.putFloat("paragraph_space_multi", paragraphSpaceMulti)
                    editor.putInt("header_margin_top", headerMarginTop)
                    editor.putInt("header_margin_bottom", headerMarginBottom)
                    editor.putInt("margin_top_extra", marginTopExtra)
                    editor.putBoolean("indent", indent)
                    editor.putBoolean("justify", justify)
                    editor.putString("restoreTheme", restoreTheme)
                    // The theme is stored by its id and the language by its value, not the objects
                    // themselves.
                    editor.putString("theme_id", theme.id)
                    editor.putString("lang", language.value)
                }
            }
        }
        return Unit
    }
}
