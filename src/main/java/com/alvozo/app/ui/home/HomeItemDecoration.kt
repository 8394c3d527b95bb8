/*
 * Gives each home list item spacing that depends on its Epoxy model type, and paints a white fill
 * behind some rows. getItemOffsets finds the model at the child's adapter position and sets its
 * insets, using the model's index to place grid columns. onDraw fills the decorated bounds of
 * loading, book list and book grid items, and widens a fill to the list's right edge when the next
 * item has a different span size. If a model lookup throws, the child gets empty offsets or no
 * fill.
 */
package com.alvozo.app.ui.home

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.alvozo.app.ui.home.epoxy_models.TitleLikeItem_
import home.epoxy.BookGridModel
import home.epoxy.BookListModel
import home.epoxy.LoadingItemModel
import home.epoxy.PersonalizedBookGridItemModel
import home.epoxy.RankTitleItemModel
import home.epoxy.SectionTitleModel
import home.epoxy.TopTagsNewModel
import app.sensor.ContinuationUtils

class HomeItemDecoration : RecyclerView.ItemDecoration() {

  /**
   * Reused for every child on every frame, so drawing allocates no new Rect.
   */
  private val tempBounds = Rect()
  private val dividerPaint = Paint()
    .also {
      it.color = Color.WHITE
    }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val pos = parent.getChildAdapterPosition(view)
    val adapter = parent.adapter as? EpoxyControllerAdapter
    // A view that is being removed has no adapter position (a negative value), so it gets no
    // spacing.
    if (adapter == null || pos < 0) {
      outRect.setEmpty()
      return
    }

    runCatching {
      // The lookup is wrapped because it can throw for a position the adapter's current models do
      // not cover, and a failure gives empty offsets.
      adapter.getModelAtPosition(pos)
    }.onSuccess { model ->
      when (model) {
      is BookListModel -> {
        outRect.set(
          ContinuationUtils.dpToPx(16f).toInt(),
          ContinuationUtils.dpToPx(12f).toInt(),
          ContinuationUtils.dpToPx(16f).toInt(),
          ContinuationUtils.dpToPx(0f).toInt()
        )
      }
      is BookGridModel -> {
        // Picks the column from the model's own index. For example, index 4 gives 1, the middle
        // column, with 32/3 dp on each side, while the outer columns get 16 dp on the edge side
        // and 8 dp inside. A negative index gives a negative remainder and falls to else.
        val modelPos = model.index % 3
        when (modelPos) {
          0 -> {
            outRect.set(
              ContinuationUtils.dpToPx(16f).toInt(),
              ContinuationUtils.dpToPx(12f).toInt(),
              ContinuationUtils.dpToPx(8f).toInt(),
              0
            )
          }
          1 -> {
            outRect.set(
              ContinuationUtils.dpToPx(32f / 3f).toInt(),
              ContinuationUtils.dpToPx(12f).toInt(),
              ContinuationUtils.dpToPx(32f / 3f).toInt(),
              0
            )
          }
          else -> {
            outRect.set(
              ContinuationUtils.dpToPx(8f).toInt(),
              ContinuationUtils.dpToPx(12f).toInt(),
              ContinuationUtils.dpToPx(16f).toInt(),
              0
            )
          }
        }
      }
      is SectionTitleModel -> {
        outRect.set(ContinuationUtils.dpToPx(16f).toInt(), 0, ContinuationUtils.dpToPx(16f).toInt(), 0)
      }
      is TitleLikeItem_ -> {
        outRect.set(ContinuationUtils.dpToPx(16f).toInt(), 0, ContinuationUtils.dpToPx(16f).toInt(), 0)
      }
      is RankTitleItemModel -> {
        outRect.set(ContinuationUtils.dpToPx(16f).toInt(), 0, ContinuationUtils.dpToPx(16f).toInt(), 0)
      }
      is TopTagsNewModel -> {
        // Top tags span the full width with only an 8 dp gap above.
        outRect.set(0.toInt(), ContinuationUtils.dpToPx(8f).toInt(), 0.toInt(), 0.toInt())
      }
      is PersonalizedBookGridItemModel -> {
        // Two columns: even indices sit on the left with a 16 dp outer edge and 6 dp inside, and
        // odd indices mirror that. For example, index 3 sits in the right column.
        if (model.index % 2 == 0) {
          outRect.set(
            ContinuationUtils.dpToPx(16f).toInt(),
            ContinuationUtils.dpToPx(12f).toInt(),
            ContinuationUtils.dpToPx(6f).toInt(),
            ContinuationUtils.dpToPx(12f).toInt()
          )
        } else {
          outRect.set(
            ContinuationUtils.dpToPx(6f).toInt(),
            ContinuationUtils.dpToPx(12f).toInt(),
            ContinuationUtils.dpToPx(16f).toInt(),
            ContinuationUtils.dpToPx(12f).toInt()
          )
        }
      }
      else -> {
        // Any other model type gets no spacing.
        outRect.setEmpty()
      }
      }
    }.onFailure {
      outRect.setEmpty()
    }
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val adapter = parent.adapter as? EpoxyControllerAdapter ?: return
    val childCount = parent.childCount
    for (i in 0 until childCount) {
      val child = parent.getChildAt(i)
      val pos = parent.getChildAdapterPosition(child)

      // Requires the list to use a GridLayoutManager, because the cast is unchecked.
      val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
      val size = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(pos)
      val index = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanIndex(pos, spanCount)
      val span = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanGroupIndex(pos, spanCount)
      val nextSize = (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(pos + 1)
      // Decorated bounds include the offsets from getItemOffsets, so the white fill also covers
      // the spacing around the item.
      parent.getDecoratedBoundsWithMargins(child, tempBounds)
      // For example, a grid item of 4 spans followed by a title of 12 spans differs in size, so
      // the grid item's fill runs to the list's inner right edge.
      if (nextSize != size) {
        // current in last, next in next line, so we should extend the bounds
        tempBounds.right = parent.width - parent.paddingEnd
      }
      runCatching {
        adapter.getModelAtPosition(pos)
      }.onSuccess { model ->
        when (model) {
          is LoadingItemModel -> {
            // Only loading, book list and book grid items get the fill, and any other model draws
            // nothing.
            c.drawRect(tempBounds, dividerPaint)
          }
          is BookListModel -> {
            c.drawRect(tempBounds, dividerPaint)
          }
          is BookGridModel -> {
            c.drawRect(tempBounds, dividerPaint)
          }
          // This return exits only the lambda, so later children still get their fill for this
          // frame, and the same applies on failure.
          null -> return@onSuccess
        }
      }.onFailure {
        return@onFailure
      }

    }

  }
}
