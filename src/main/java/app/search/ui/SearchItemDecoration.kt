/*
 * Sets per-item offsets for several RecyclerView lists, with one fixed rule chosen by
 * decorationType. Each rule reads only the child's adapter position, the Epoxy model at that
 * position or the grid span count. Grid rules give each column different left and right insets, so
 * outer edges and inner gaps come out even while every item keeps the same total horizontal inset.
 * Branches that call super start from zeroed offsets. Others set only the sides they need, and
 * items that match no case get nothing set.
 */
package app.search.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookdetail.epoxy.RecommendItemModel
import app.genre.models.GenreItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.alvozo.app.ui.search.SearchBookByNameItem_
import home.epoxy.BookGridModel
import home.epoxy.BookListModel
import util.dpToPx
import util.dpToPxInt

class SearchItemDecoration(val decorationType: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (decorationType) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // pos is -1 for a view with no adapter position, so the pos > 0 test skips that
                // case as well as the first row, and both get empty offsets.
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter

                if (adapter is EpoxyControllerAdapter && pos > 0) {
                    val model = adapter.getModelAtPosition(pos)
                    when (model) {
                        is SearchBookByNameItem_ -> {
                            outRect.top = 8f.dpToPx().toInt()
                        }
                        else -> {
                            outRect.setEmpty()
                        }
                    }
                } else {
                    outRect.setEmpty()
                }
            }
            1 -> {
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter

                if (pos >= 0 && adapter is EpoxyControllerAdapter) {
                    val model = adapter.getModelAtPosition(pos)
                    when (model) {
                        is RecommendItemModel -> {
                            // Four-column spread, in dpToPx inputs. Each item gets 22 of
                            // horizontal inset in total (20+2, 14+8, 8+14, 2+20). The outer edges
                            // get 20 and every inner gap is 16 (2+14, 8+8, 14+2). A negative index
                            // gives a negative remainder and sets nothing.
                            when (model.index % 4) {
                                0 -> {
                                    outRect.set(20f.dpToPx().toInt(), 0, 2f.dpToPx().toInt(), 16f.dpToPx().toInt())
                                }
                                1 -> {
                                    outRect.set(14f.dpToPx().toInt(), 0, 8f.dpToPx().toInt(), 16f.dpToPx().toInt())
                                }
                                2 -> {
                                    outRect.set(8f.dpToPx().toInt(), 0, 14f.dpToPx().toInt(), 16f.dpToPx().toInt())
                                }
                                3 -> {
                                    outRect.set(2f.dpToPx().toInt(), 0, 20f.dpToPx().toInt(), 16f.dpToPx().toInt())
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // Every row except position 0, including position -1, gets 20 on each side and 14
                // on top.
                if (pos != 0) {
                    outRect.left = 20f.dpToPx().toInt()
                    outRect.right = 20f.dpToPx().toInt()
                    outRect.top = 14f.dpToPx().toInt()
                }
            }
            3 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                outRect.top = 12f.dpToPx().toInt()
                // Horizontal row: only the first item gets a leading 20 inset, and every item
                // keeps 12 on its right as the gap to the next.
                if (pos == 0) {
                    outRect.left = 20f.dpToPx().toInt()
                    outRect.right = 12f.dpToPx().toInt()
                } else {
                    outRect.right = 12f.dpToPx().toInt()
                }
            }
            4 -> {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = 16f.dpToPx().toInt()
                // Two columns by position parity. Even positions get half of 20 on the right and
                // odd ones half on the left, which gives a gap of 20 between the pair. The halving
                // is integer division after toInt, so an odd pixel count loses one.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = 20f.dpToPx().toInt() / 2
                } else {
                    outRect.left = 20f.dpToPx().toInt() / 2
                }
            }
            5 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item gets 20 below and to its right, and no left or top inset.
                outRect.bottom = 20f.dpToPx().toInt()
                outRect.right = 20f.dpToPx().toInt()
            }
            6 -> {
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter

                if (pos >= 0 && adapter is EpoxyControllerAdapter) {
                    val model = adapter.getModelAtPosition(pos)
                    when (model) {
                        is BookListModel -> {
                            outRect.set(0, 12f.dpToPx().toInt(), 0, 0)
                        }
                        is BookGridModel -> {
                            // Three columns: with 20/3 ≈ 6.67 and 40/3 ≈ 13.33, each item has
                            // ≈26.67 in total and the outer edges are 20. Both inner gaps are
                            // 6.67+13.33 = 20, so the cells keep equal width.
                            when (model.index % 3) {
                                0 -> outRect.set(20f.dpToPx().toInt(), 12f.dpToPx().toInt(), (20 / 3f).dpToPx().toInt(), 0)
                                1 -> outRect.set((40 / 3f).dpToPx().toInt(), 12f.dpToPx().toInt(), (40 / 3f).dpToPx().toInt(), 0)
                                else -> outRect.set((20 / 3f).dpToPx().toInt(), 12f.dpToPx().toInt(), 20f.dpToPx().toInt(), 0)
                            }
                        }
                        else -> {
                            outRect.setEmpty()
                        }
                    }
                } else {
                    outRect.setEmpty()
                }
            }
            7 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) outRect.top = 14f.dpToPx().toInt()
                outRect.bottom = 14f.dpToPx().toInt()
                outRect.left = 20f.dpToPx().toInt()
                outRect.right = 20f.dpToPx().toInt()
            }
            8 -> {
                val pos = parent.getChildAdapterPosition(view)
                // Like type 7 but without super and with 15 spacing: the first item also gets 15
                // on top, and the right inset is 12 rather than 20.
                if (pos == 0) outRect.top = 15f.dpToPx().toInt()
                outRect.bottom = 15f.dpToPx().toInt()
                outRect.left = 20f.dpToPx().toInt()
                outRect.right = 12f.dpToPx().toInt()
            }
            9 -> {
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter

                if (pos >= 0 && adapter is EpoxyControllerAdapter) {
                    val model = adapter.getModelAtPosition(pos)
                    when (model) {
                        is BookListModel -> {
                            outRect.set(0, 12f.dpToPx().toInt(), 0, 0)
                        }
                        is BookGridModel -> {
                            // Same three-column spread as decorationType 6, on the same model
                            // types.
                            when (model.index % 3) {
                                0 -> outRect.set(20f.dpToPx().toInt(), 12f.dpToPx().toInt(), (20 / 3f).dpToPx().toInt(), 0)
                                1 -> outRect.set((40 / 3f).dpToPx().toInt(), 12f.dpToPx().toInt(), (40 / 3f).dpToPx().toInt(), 0)
                                else -> outRect.set((20 / 3f).dpToPx().toInt(), 12f.dpToPx().toInt(), 20f.dpToPx().toInt(), 0)
                            }
                        }
                        else -> {
                            outRect.setEmpty()
                        }
                    }
                } else {
                    outRect.setEmpty()
                }

            }
            10 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Types 10 and 11 both give 8 on each side and nothing vertically.
                outRect.right = 8.dpToPxInt()
                outRect.left = 8.dpToPxInt()
            }
            11 -> {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = 8.dpToPxInt()
                outRect.left = 8.dpToPxInt()
            }
            12 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val manager = parent.layoutManager
                if (manager is GridLayoutManager) {
                    val count = manager.spanCount
                    val column = parent.getChildAdapterPosition(view) % count
                    // Spreads the inner spacing and both outer edges evenly over all columns.
                    val spacing = 16f.dpToPx()
                    val edge = 16f.dpToPx()
                    val totalWidth = (count - 1) * spacing + 2.0f * edge
                    // With 3 columns and spacing = edge = 16 in dpToPx inputs, totalWidth is 64
                    // and each column's share is 21.33. Column 0 gets left 16 and right 5.33,
                    // column 1 gets 10.67 on both sides, and column 2 gets 5.33 and 16. The inner
                    // gaps are 5.33+10.67 = 16, and toInt truncates each side.
                    outRect.left = ((spacing - totalWidth / count) * column + edge).toInt()
                    outRect.right = ((column + 1) * totalWidth / count - column * spacing - edge).toInt()
                    outRect.top = 16f.dpToPx().toInt()
                }
            }
            13 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // Same as decorationType 5: 20 below and to the right of every item.
                outRect.bottom = 20f.dpToPx().toInt()
                outRect.right = 20f.dpToPx().toInt()
            }
            else -> {
                val pos = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter

                if (pos >= 0 && adapter is EpoxyControllerAdapter) {
                    val model = adapter.getModelAtPosition(pos)
                    when (model) {
                        is GenreItemModel -> {
                            // Two columns keyed on realPos_Int rather than adapter position. Even
                            // values get 20 outside and 7 inside, and odd values mirror that, so
                            // the pair gap is 14. Other model types get nothing set.
                            if (model.realPos_Int % 2 == 0) {
                                outRect.set(20f.dpToPx().toInt(), 8f.dpToPx().toInt(), 7f.dpToPx().toInt(), 12f.dpToPx().toInt())
                            } else {
                                outRect.set(7f.dpToPx().toInt(), 8f.dpToPx().toInt(), 20f.dpToPx().toInt(), 12f.dpToPx().toInt())
                            }
                        }
                    }
                }
            }
        }
    }
}
