/*
 * Turns an integer case number plus two untyped values into one concrete call, so a single
 * ZeroArgFunction type can stand for many small actions. Each case casts receiver and argument to
 * the types it expects, so a mismatched pair fails with ClassCastException when invoke runs, not
 * at construction. Cases 0 to 2 forward to library calls and 3 to 7 detach a binding's view from
 * an ExtraView. Most of 8 to 28 inflate an item layout into the given view group and return its
 * binding, while 27 builds a JSON alternative-name index. Every other number looks up or builds an
 * enum descriptor.
 */
package app.dispatch

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import app.framework.common.ui.reader_group.extra.ExtraView
import app.serialization.EnumDescriptorHolder

import app.ui.binding.BookDetailHeaderBinding
import app.ui.binding.BookItemBinding
import app.ui.binding.BookRankItemBinding
import app.ui.binding.EmptyStateBinding
import app.ui.binding.ErrorBinding
import app.ui.binding.ErrorStateBinding
import app.ui.binding.FooterLoadingBinding
import app.ui.binding.HomeBookItemBinding
import app.ui.binding.HomeCategoryBinding
import app.ui.binding.HomeRankingBinding
import app.ui.binding.LinearRootBinding
import app.ui.binding.LoadFailedBinding
import app.ui.binding.ReaderLoginLayoutBinding
import app.ui.binding.RootOnlyBinding
import app.ui.binding.RootViewBinding
import app.ui.binding.SearchItemBookBinding
import app.ui.binding.StoreBookItemBinding
import app.ui.binding.StoreItemBinding
import app.ui.binding.StoreItemBookBinding
import app.ui.binding.ItemHomeRecommendTitleNewBinding
import app.ui.binding.ItemHomeRecommendTitleRankBinding
import app.ui.binding.UnlockPageBinding

import com.hotbuku.hotbuku.R
import com.inmobi.media.Qo
import com.inmobi.media.Ro
import com.inmobi.media.w5_2
import com.alvozo.app.ui.home.epoxy_models.BookGridItem
import com.alvozo.app.ui.home.epoxy_models.BookListItem
import com.alvozo.app.ui.home.epoxy_models.BookTopTagItem
import com.alvozo.app.ui.home.epoxy_models.ChannelsItem
import com.alvozo.app.ui.home.epoxy_models.ErrorItem
import com.alvozo.app.ui.home.epoxy_models.FooterChangeItem
import com.alvozo.app.ui.home.epoxy_models.GenresItem
import com.alvozo.app.ui.home.epoxy_models.HomeBookRankingItem
import com.alvozo.app.ui.home.epoxy_models.LoadMoreEndedItem
import com.alvozo.app.ui.home.epoxy_models.LoadMoreFailedItem
import com.alvozo.app.ui.home.epoxy_models.LoadMoreViewItem
import com.alvozo.app.ui.home.epoxy_models.PersonCollectionItem
import com.alvozo.app.ui.home.epoxy_models.PersonalizedBookGridItem
import com.alvozo.app.ui.home.epoxy_models.RankCatalogItem
import com.alvozo.app.ui.home.epoxy_models.RankErrorItem
import com.alvozo.app.ui.home.epoxy_models.RankTitleItem
import com.alvozo.app.ui.home.epoxy_models.TitleItem
import com.alvozo.app.ui.home.epoxy_models.TopTagsNewItem
import com.alvozo.app.ui.home.more.BookMoreListItem
import com.alvozo.app.ui.home.tag.TagListItem

import descriptors.CommentDialogHandler

import functions.ZeroArgFunction

import java.util.LinkedHashMap

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationException as JsonException


import kotlinx.serialization.descriptors.SerialKind

/**
 * Runs one of several zero-argument actions, selected by [kind], on [receiver] and [argument].
 */
class DispatchInvoker(
    val kind: Int,
    val receiver: Any,
    val argument: Any,
) : ZeroArgFunction {
    /**
     * The result is whatever the chosen case yields: Unit for the removeView cases, the new
     * binding for the inflate cases, a map for case 27 and a descriptor for the fallback. No state
     * is kept between calls, so invoking an inflate case twice adds a second child view to the
     * same parent.
     */
    override fun invoke(): Any? {
        // kind is read only here; any value outside 0 to 28, negatives included, reaches the else
        // branch.
        return when (kind) {
            // Cases 0 to 2 only cast both values and hand them on, returning the call's result
            // unchanged.
            0 -> Ro.a(receiver as View, argument as Qo)
            1 -> com.inmobi.media.c.a(receiver as com.inmobi.media.c, argument as w5_2)
            2 -> com.inmobi.media.q_2.a(receiver as Context, argument as com.inmobi.media.k_2)
            // Cases 3 to 7 remove the binding's view from the ExtraView; case 3 passes rootView
            // where the others pass root.
            3 -> (receiver as ExtraView).removeView((argument as ReaderLoginLayoutBinding).rootView)
            4 -> (receiver as ExtraView).removeView((argument as BookDetailHeaderBinding).root)
            5 -> (receiver as ExtraView).removeView((argument as UnlockPageBinding).root)
            6 -> (receiver as ExtraView).removeView((argument as RootOnlyBinding).root)
            7 -> (receiver as ExtraView).removeView((argument as ErrorBinding).root)
            // Trace: kind 8 with a Context and a BookGridItem inflates store_item_book_grid, adds
            // it as the grid item's child and returns a StoreBookItemBinding for it; a receiver
            // that is not a Context throws before anything is inflated.
            8 -> {
                val context = receiver as Context
                val parent = argument as BookGridItem
                // inflate is called with attachToRoot false so it returns the new item view itself
                // rather than parent, which is the view the binding must be built on; parent still
                // supplies layout params during inflation. also(parent::addView) attaches the view
                // before bind runs, since it is evaluated as bind's argument.
                StoreBookItemBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.store_item_book_grid, parent, false).also(parent::addView)
                )
            }
            9 -> {
                val context = receiver as Context
                val parent = argument as BookListItem
                StoreItemBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.store_item_book_list, parent, false).also(parent::addView)
                )
            }
            10 -> {
                val context = receiver as Context
                val parent = argument as BookTopTagItem
                BookItemBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.home_top_tag_item_book, parent, false).also(parent::addView)
                )
            }
            // Cases 11 and 14 leave inflation to the item class's own inflateBinding, given the
            // same context and parent the inline cases use.
            11 -> ChannelsItem.inflateBinding(receiver as Context, argument as ChannelsItem)
            12 -> {
                val context = receiver as Context
                val parent = argument as ErrorItem
                ErrorStateBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_home_recommend_state_error, parent, false).also(parent::addView)
                )
            }
            13 -> {
                val context = receiver as Context
                val parent = argument as FooterChangeItem
                FooterLoadingBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_home_recommend_footer_change, parent, false).also(parent::addView)
                )
            }
            14 -> GenresItem.inflateBinding(receiver as Context, argument as GenresItem)
            15 -> {
                val context = receiver as Context
                val parent = argument as HomeBookRankingItem
                BookRankItemBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.recommend_ranking_item_book, parent, false).also(parent::addView)
                )
            }
            16 -> {
                val context = receiver as Context
                val parent = argument as LoadMoreEndedItem
                EmptyStateBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.base_no_more, parent, false).also(parent::addView)
                )
            }
            17 -> {
                val context = receiver as Context
                val parent = argument as LoadMoreFailedItem
                LoadFailedBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.base_load_failed, parent, false).also(parent::addView)
                )
            }
            18 -> {
                val context = receiver as Context
                val parent = argument as LoadMoreViewItem
                RootViewBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.base_footer, parent, false).also(parent::addView)
                )
            }
            19 -> {
                val context = receiver as Context
                val parent = argument as PersonCollectionItem
                LinearRootBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_home_person_collection, parent, false).also(parent::addView)
                )
            }
            20 -> {
                val context = receiver as Context
                val parent = argument as PersonalizedBookGridItem
                StoreItemBookBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.personalized_item_book_grid, parent, false).also(parent::addView)
                )
            }
            21 -> {
                val context = receiver as Context
                val parent = argument as RankCatalogItem
                HomeRankingBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_rank_catalog, parent, false).also(parent::addView)
                )
            }
            22 -> {
                val context = receiver as Context
                // Uses the same layout and binding as case 12; only the parent type differs.
                val parent = argument as RankErrorItem
                ErrorStateBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_home_recommend_state_error, parent, false).also(parent::addView)
                )
            }
            23 -> {
                val context = receiver as Context
                val parent = argument as RankTitleItem
                ItemHomeRecommendTitleRankBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_home_recommend_title_rank, parent, false).also(parent::addView)
                )
            }
            24 -> {
                val context = receiver as Context
                val parent = argument as TitleItem
                ItemHomeRecommendTitleNewBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_home_recommend_title_new, parent, false).also(parent::addView)
                )
            }
            25 -> {
                val context = receiver as Context
                val parent = argument as TopTagsNewItem
                HomeCategoryBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.recommend_home_toptags_new, parent, false).also(parent::addView)
                )
            }
            26 -> {
                val context = receiver as Context
                val parent = argument as BookMoreListItem
                HomeBookItemBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_home_more_book, parent, false).also(parent::addView)
                )
            }
            27 -> {
                // Maps every alternative name of an element to the element's index.
                val sd = receiver as SerialDescriptor
                val options = argument as Json
                // LinkedHashMap keeps names in the order they are met: by element index, then by
                // their order inside each JsonNames annotation.
                val builder = LinkedHashMap<String, Int>()
                val configuration = options.configuration
                // A descriptor with no elements skips the loop and yields the empty map.
                val count = sd.elementsCount
                for (i in 0 until count) {
                    // singleOrNull yields null when an element has no JsonNames or more than one,
                    // so such an element adds no names; primary element names are never put in
                    // this map.
                    val jsonNames = sd.getElementAnnotations(i)
                        .filterIsInstance<JsonNames>().singleOrNull()
                    if (jsonNames != null) {
                        for (name in jsonNames.names) {
                            // Any descriptor kind other than SerialKind.ENUM is reported as a
                            // property.
                            val tp = if (sd.kind == SerialKind.ENUM) "enum value" else "property"
                            // A name is rejected when any earlier entry already holds it, even one
                            // from the same element. Example: element 0 with names a and b and
                            // element 1 with b stores a→0 and b→0, then throws on element 1's b,
                            // naming element 1 first and element 0 second.
                            if (name in builder) {
                                throw JsonException(
                                    "The suggested name '$name' for $tp ${sd.getElementName(i)}" +
                                        " is already one of the names for $tp " +
                                        "${sd.getElementName((builder.getValue(name) as Number).toInt())} in $sd",
                                )
                            }
                            // Stored values are element positions in the descriptor, from 0 to
                            // elementsCount minus one.
                            builder[name] = i
                        }
                    }
                }
                // With no alternative names at all, an empty map is returned in place of the empty
                // builder.
                if (builder.isEmpty()) emptyMap<String, Int>() else builder
            }
            28 -> {
                val context = receiver as Context
                val parent = argument as TagListItem
                SearchItemBookBinding.bind(
                    LayoutInflater.from(context).inflate(R.layout.item_search_tag_list, parent, false).also(parent::addView)
                )
            }
            else -> {
                // A non-null cachedDescriptor is returned as is, and serialName is then not used
                // at all.
                val holder = receiver as EnumDescriptorHolder
                val serialName = argument as String
                // When the cache is null, a new CommentDialogHandler is sized to the number of
                // values and each constant's name is added in array order with false as the second
                // argument. For example, values RED and GREEN give a size of 2 with RED added
                // before GREEN. The result is returned but not stored in cachedDescriptor here, so
                // each such call builds a new one.
                holder.cachedDescriptor as CommentDialogHandler? ?: (holder.values as Array<Enum<*>>).let { values ->
                    CommentDialogHandler(
                        serialName,
                        values.size,
                    ).also { eh ->
                        values.forEach { enum ->
                            eh.addElement(enum.name, false)
                        }
                    }
                }
            }
        }
    }

}
