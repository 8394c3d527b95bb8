/*
 * Shows a bottom-anchored action dialog for one bookshelf entry, filling in the title, serial
 * status, last-read position and cover from bookInfo. It then attaches a LibrarySheetClickListener
 * to each action button, each with its own index. The caller must set bookInfo, and may replace
 * any of the public mapper fields, before the view is created, because initView reads them once.
 * onStart only adjusts the window, so the layout alone decides what the sheet looks like.
 */
package com.alvozo.app.ui.library

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.BookActionsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.alvozo.app.ui.bookdetail.BookDetailMapper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.ExtendBookShelf
import transition.CoverTransitionFactory

@SensorsDataIgnoreTrackAppViewScreen
class BookInfoDialog : BaseDialogFragment<BookActionsBinding>() {
    /**
     * Read once in initView. If it is still null there, the header views keep their layout
     * defaults, but every button still gets its listener.
     */
    @JvmField var bookInfo: ExtendBookShelf? = null
    /**
     * Built lazily by LibrarySheetValueProvider with index 0 and first read in initView. The cast
     * there requires the value to be a Boolean.
     */
    val inOtherCollection by lazy(LibrarySheetValueProvider(this, 0))
    @JvmField var moveOutMapper: (Any?) -> Any? = BookDetailMapper(19)
    @JvmField var collectionMapper: (Any?) -> Any? = BookDetailMapper(20)
    @JvmField var addMapper: (Any?) -> Any? = BookDetailMapper(21)
    @JvmField var readMapper: (Any?) -> Any? = BookDetailMapper(22)
    @JvmField var deleteMapper: (Any?) -> Any? = BookDetailMapper(23)
    @JvmField var dismissMapper: (Any?) -> Any? = BookDetailMapper(24)

    /**
     * Runs after super.onStart so the dialog's window exists. The background is cleared on both
     * the window and the decor view, so only the inflated layout paints. The sheet is then sized
     * to full width and content height and pinned to the bottom.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setBackgroundColor(Color.TRANSPARENT)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun initView() {
        bookInfo?.let {
            // apply makes the bookShelf fields (bookName, bookStatus, folderName, cover) the
            // implicit receiver inside binding.run.
            it.bookShelf.apply {
                binding.run {
                    bookTitle.text = bookName
                    serialStatus.text =
                        getString(
                            if (bookStatus == 2) {
                                R.string.book_finished_briefness
                            } else {
                                R.string.book_publishing_briefness
                            },
                        )
                    // indexPosition is zero-based, so one is added before formatting. For example,
                    // indexPosition 4 is shown as "5".
                    latestReading.text =
                        requireContext()
                            .getString(R.string.dialog_book_info_latest_read)
                            .format((it.indexPosition + 1).toString())
                    // Move-out only makes sense for a book that already sits in a folder, so an
                    // empty folderName hides it.
                    moveOutAction.visibility = if (folderName.isNotEmpty()) View.VISIBLE else View.GONE
                    // Glide is bound to this fragment's lifecycle, so the load is cancelled when
                    // the dialog goes away. place_holder_cover shows while loading and
                    // default_cover shows on failure.
                    Glide
                        .with(this@BookInfoDialog)
                        .load(cover?.vert)
                        .transition(DrawableTransitionOptions().transition(CoverTransitionFactory()))
                        .apply(
                            RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                                .error(R.drawable.default_cover),
                        )
                        .into(bookCover)
                }
            }
        }
        // Each button gets its own listener index (3, 4, 5 here; 0, 1, 2 below), so no two buttons
        // share an index.
        binding.detailAction.setOnClickListener(LibrarySheetClickListener(this, 3))
        binding.catalogAction.setOnClickListener(LibrarySheetClickListener(this, 4))
        binding.deleteAction.setOnClickListener(LibrarySheetClickListener(this, 5))

        binding.readNow.setOnClickListener(LibrarySheetClickListener(this, 0))
        // This first read of inOtherCollection triggers the lazy provider, and the result picks
        // the label text.
        binding.moveToAction.text =
            getString(
                if (inOtherCollection as Boolean) {
                    R.string.move_into_other_collection
                } else {
                    R.string.move_into_collection
                },
            )
        binding.moveToAction.setOnClickListener(LibrarySheetClickListener(this, 1))
        binding.moveOutAction.setOnClickListener(LibrarySheetClickListener(this, 2))
    }

    /**
     * attachToRoot is false because the dialog framework attaches the view itself; container only
     * supplies layout params.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BookActionsBinding = BookActionsBinding.bind(inflater.inflate(R.layout.dialog_book_info, container, false))
}
