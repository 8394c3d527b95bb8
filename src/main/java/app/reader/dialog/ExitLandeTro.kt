/*
 * A bottom dialog that recommends books and logs them under stop-read analytics events. Two
 * ViewPager2 pagers, a cover carousel and an info pager, show the same list and follow each
 * other's page, while currentIndex and currentBook track the selected book. The caller must set
 * exitRecommendBooks, plus bookId and chapterCode for analytics, before the view is initialised,
 * because initView does nothing when the list is unset. Opening the dialog logs one show event and
 * one item-show per book. Tapping a carousel book logs a click, opens its details and dismisses
 * the dialog.
 */
package app.reader.dialog

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.ui.reader_group.ReaderFragmentProvider
import app.model.ExitReaderRecommend
import app.model.ExitReaderRecommendBook
import app.ui.binding.ReaderExitDialogBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseDialogFragment
import com.xm.analytics.SensorsAnalytics
import org.json.JSONObject

class ExitLandeTro : BaseDialogFragment<ReaderExitDialogBinding>() {
    /**
     * initView checks this with isInitialized, but the page listeners read it without a check, so
     * it must be set before any page change.
     */
    lateinit var exitRecommendBooks: ExitReaderRecommend
    var currentBook: ExitReaderRecommendBook? = null
    /**
     * An index into exitRecommendBooks.list, derived from a pager position modulo the list size.
     */
    var currentIndex = 0
    var chapterCode: Int = 0
    var bookId: Int = 0
    var readerCallback: (() -> Any?)? = null
    var closeCallback: (() -> Unit)? = null
    var snapshotState: ((Int) -> Unit)? = null
    var recommendShown = false


    /**
     * 34 dp converted to pixels, about 102 px at density 3. It is used as the carousel's side
     * padding and in the page transform.
     */
    val paddingStart by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34f, resources.displayMetrics)
    }
    val paddingEnd by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34f, resources.displayMetrics)
    }
    val pageSpacing by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics)
    }

    /**
     * Shifts each page toward the centre by half of paddingEnd per page step, less 2 px. With
     * paddingEnd at 102, position 1 moves -49 px and position -1 moves +49 px.
     */
    val pageTransformer = ViewPager2.PageTransformer { view, position ->
        val innerDp = position * paddingEnd / 2
        val partHeight = 2
        view.translationX = -innerDp + partHeight * position
    }


    val topAdapter by lazy { BookCarouselAdapter() }
    val bottomAdapter by lazy { BookInfoAdapter() }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Wraps the pager position into the list: position 30 with 4 books gives index 2. It
            // then moves the info pager to the same position with smooth scrolling.
            currentIndex = position % exitRecommendBooks.list.size
            currentBook = exitRecommendBooks.list[currentIndex]
            _binding?.bookInfoPager?.currentItem = position
        }
    }


    val scrollListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The mirror of pageChangeListener for the info pager. It moves the carousel without
            // animation.
            currentIndex = position % exitRecommendBooks.list.size
            currentBook = exitRecommendBooks.list[currentIndex]
            _binding?.bookPager?.setCurrentItem(position, false)
        }
    }


    /**
     * Removes both listeners so they stop acting on this dialog's pagers once its views are
     * destroyed.
     */
    override fun onDestroyView() {
        binding!!.bookPager.unregisterOnPageChangeCallback(pageChangeListener)
        binding!!.bookInfoPager.unregisterOnPageChangeCallback(scrollListener)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val metrics: DisplayMetrics = requireContext().resources.displayMetrics
        dialog?.window?.let { window ->
            window.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Uses 83% of the screen height, so 2400 px gives 1992 px. The attributes are
                // assigned back to the window so the changes take effect.
                height = (metrics.heightPixels * 0.83f).toInt()
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.dialogAnim
                window.attributes = this
            }
        }
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {
        if (::exitRecommendBooks.isInitialized) {
            val recommend = exitRecommendBooks
            val eventData = JSONObject().apply {
                put("book_id", bookId)
                put("chapter_code", chapterCode)
                put("source", 2)
            }
            SensorsAnalytics.sensorsApi?.track("stop_read_recommend_show", eventData)

            if (!recommend.list.isEmpty()) {
                recommend.list.forEachIndexed { index, item ->
                    SensorsAnalytics.trackItemShow(
                        index,
                        0,
                        null,
                        "stop_read",
                        null,
                        item.bookId.toString(),
                        null,
                        null
                    )
                }

                // Both pagers share the transformer and keep 3 pages alive on each side. Only the
                // carousel's inner RecyclerView gets side padding, with clipToPadding off, so
                // neighbouring covers show inside the padding.
                binding!!.bookPager.also { viewPager ->
                    viewPager.setPageTransformer(androidx.viewpager2.widget.CompositePageTransformer().apply {
                        addTransformer(pageTransformer)
                    })
                    viewPager.offscreenPageLimit = 3

                    (viewPager.getChildAt(0) as RecyclerView).also {
                        it.setPadding(paddingStart.toInt(), 0, paddingEnd.toInt(), 0)
                        it.clipToPadding = false
                    }
                }

                binding!!.bookInfoPager.also { viewPager ->
                    viewPager.setPageTransformer(androidx.viewpager2.widget.CompositePageTransformer().apply {
                        addTransformer(pageTransformer)
                    })
                    viewPager.offscreenPageLimit = 3
                }

                // Adapters are attached before their books are assigned, and notifyDataSetChanged
                // then redraws each one with the full list.
                binding!!.bookPager.adapter = topAdapter
                binding!!.bookInfoPager.adapter = bottomAdapter

                topAdapter.books = recommend.list
                topAdapter.notifyDataSetChanged()
                bottomAdapter.books = recommend.list
                bottomAdapter.notifyDataSetChanged()
            }

            // The lambda stored in resId logs a recommend click with source 2, opens the chosen
            // book's details and closes this dialog.
            topAdapter.resId = { _, recommendBook ->
                SensorsAnalytics.trackReaderRecommendClick(
                    bookId,
                    chapterCode,
                    2,
                    book_id = recommendBook.bookId
                )
                BookDetailsActivity.start(requireContext(), recommendBook.bookId.toLong())
                dismiss()

            }
            // Registered before the jump below, so moving the carousel to item 30 also fires
            // pageChangeListener and moves the info pager.
            binding!!.bookPager.registerOnPageChangeCallback(pageChangeListener)
            binding!!.bookInfoPager.registerOnPageChangeCallback(scrollListener)

            val initialIndex = 30
            binding!!.bookPager.setCurrentItem(initialIndex, false)
            // Sets the index and book directly, the same values the listener computes, so
            // currentBook is ready for the view event that follows.
            currentIndex = initialIndex % recommend.list.size
            currentBook = recommend.list[currentIndex]
            SensorsAnalytics.trackStopReadRecommendView(
                bookId,
                chapterCode,
                currentBook!!.bookId,
            )
            // Each button gets this dialog and its own kind, from 0 to 2.
            binding!!.readNow.setOnClickListener(
                ExitRecommendClickListener(this, 0)
            )
            binding!!.exitReader.setOnClickListener(
                ExitRecommendClickListener(this, 1)
            )
            binding!!.closeButton.setOnClickListener(
                ExitRecommendClickListener(this, 2)
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderExitDialogBinding {
        return ReaderExitDialogBinding.bind(inflater.inflate(R.layout.dialog_exit_reader_recommend, container, false))
    }
}
