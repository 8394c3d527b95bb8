/*
 * Turns raw touch gestures on a ReaderView into page turns, paragraph selection and taps on
 * in-page controls. onDown resets the per-gesture state. onScroll measures the total displacement
 * from the gesture's first event and drags the page through the pageAnimator. onFling then either
 * completes the page turn or settles the page back with the view's scroller. The methods share
 * state kept on the ReaderView: the mode bitfield (direction under mask 0x70, drag or settle state
 * under mask 0x700), deltaX/deltaY and offsetX/offsetY, so onDown must run before the scroll and
 * fling events of the same gesture. Long press selects a paragraph and shows a tooltip, while
 * single taps go, in a fixed order, to selection clearing, chapter-end buttons, paragraph comment
 * icons, the menu area and the page-turn zones.
 */
package app.framework.common.ui.reader_group

import android.graphics.RectF
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.OverScroller
import animator.VerticalPageAnimator
import app.sensor.ContinuationUtils
import com.alvozo.app.ui.comment.dialog.CommentListDialog
import com.elritix.domain.model.ChapterDetail
import extra.ChapterEndExtra
import layout.TextPageLayout

/**
 * Holds no state of its own; every read and write goes to readerView, and its event listeners are
 * cast to ReaderEventListener to reach the hosting fragment.
 */
class ReaderGestureListener(val readerView: ReaderView) : GestureDetector.OnGestureListener {
    override fun onDown(e: MotionEvent): Boolean {
        val scroller: OverScroller
        // Any new touch clears the stored selection text and closes an open popup before the
        // gesture is interpreted.
        val eventListener = readerView.eventListener
        if (eventListener != null) {
            (eventListener as ReaderEventListener).fragment.apply {
                sourceKey = ""
                popupLayer?.dismiss(true)
            }
        }
        // State 256 under mask 0x700 means a settle scroll started by onFling is still running; a
        // new touch force-finishes it and sets the animation progress to 1 instead of letting it
        // run out.
        val flags = readerView.mode and 0x700
        if (flags == 256) {
            scroller = readerView.getScroller()
            scroller.forceFinished(true)
            readerView.setAnimationProgress(1f)
        } else {
            // Otherwise the direction returns to undecided (64), which onScroll resolves on the
            // first movement, and the state becomes 512; each updateMode call pairs a value with
            // the mask it lies in (0x70 = 112, 0x700 = 1792).
            readerView.updateMode(64, 112)
            readerView.updateMode(512, 1792)
        }
        // The deltas are measured from the gesture start, so they must be zeroed for every new
        // gesture.
        readerView.deltaX = 0
        readerView.deltaY = 0
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (!readerView.locked && readerView.getCurrentPageView() != null) {
            // A fling during a settle scroll is ignored because the scroller already drives the
            // page.
            if ((readerView.mode and 0x700) == 256) {
                return true
            }
            // Total displacement from the first event; a null e1 makes it relative to 0, giving
            // the raw position of e2.
            readerView.deltaX = (e2.x - (e1?.x ?: 0f)).toInt()
            readerView.deltaY = (e2.y - (e1?.y ?: 0f)).toInt()
            // Backward (direction 32): onScroll moves offsetX down from viewWidth, and the turn
            // completes once the page is below half the width or the fling velocity toward
            // negative x beats the threshold; vertical animators use two thirds of the height
            // instead.
            if ((readerView.mode and 0x70) == 32) {
                if (readerView.isAtStart()) {
                    return true
                }
                var startGesture = readerView.offsetX < readerView.viewWidth / 2f || -velocityX > readerView.getFlingThreshold()
                var finishGesture = readerView.offsetX < readerView.viewWidth
                if (readerView.pageAnimator is VerticalPageAnimator) {
                    startGesture = readerView.offsetY < readerView.viewHeight / 3f * 2 || -velocityY > readerView.getFlingThreshold()
                    finishGesture = readerView.offsetY < readerView.viewHeight
                }
                // Example with viewWidth 1080: a drag to deltaX -200 leaves offsetX 880, which is
                // not below 540, so a slow fling falls to the next branch and the scroller runs
                // from 880 back to 1080 in 400 ms.
                if (startGesture) {
                    readerView.turnToPreviousPage()
                    return true
                } else if (finishGesture && (readerView.mode and 0x700) == 1024) {
                    readerView.setAnimationProgress(0f)
                    readerView.updateMode(256, 1792)
                    readerView.updateMode(64, 112)
                    val scroller = readerView.getScroller()
                    scroller.startScroll(
                        readerView.viewWidth + readerView.deltaX,
                        readerView.viewHeight + readerView.deltaY,
                        -readerView.deltaX,
                        -readerView.deltaY,
                        400
                    )
                    readerView.postInvalidate()
                    return true
                }
            } else {
                // Every direction other than backward lands here; at the end of the book the end
                // page opens instead of a turn.
                if (readerView.isAtEnd()) {
                    readerView.openEndPage()
                    return true
                }
                // Forward: completes past half the width (one third of the height for vertical
                // animators) or with enough positive velocity.
                var startGesture = readerView.offsetX > readerView.viewWidth / 2f || velocityX > readerView.getFlingThreshold()
                var finishGesture = readerView.offsetX > -readerView.pageAnimator.getOverscroll()
                if (readerView.pageAnimator is VerticalPageAnimator) {
                    startGesture = readerView.offsetY > readerView.viewHeight / 3f || velocityY > readerView.getFlingThreshold()
                    finishGesture = readerView.offsetY > -readerView.pageAnimator.getOverscroll()
                }
                if (startGesture) {
                    readerView.turnToNextPage()
                    return true
                } else if (finishGesture && (readerView.mode and 0x700) == 1024) {
                    readerView.setAnimationProgress(0f)
                    readerView.updateMode(256, 1792)
                    readerView.updateMode(64, 112)
                    val scroller = readerView.getScroller()
                    scroller.startScroll(
                        readerView.deltaX,
                        readerView.deltaY,
                        -readerView.deltaX - readerView.pageAnimator.getOverscroll().toInt(),
                        -readerView.deltaY - readerView.pageAnimator.getOverscroll().toInt(),
                        400
                    )
                    readerView.postInvalidate()
                    return true
                }
            }
        }
        // Flings are always reported as consumed, even when nothing moved.
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        if (readerView.getCurrentPageView() != null) {
            val currentPageView = readerView.getCurrentPageView()!!
            // Touch point relative to the text area of the page
            val textX = e.x - readerView.mLayout.settings.leftPadding()
            // Top padding counts twice, and the top inset and title offset are also removed;
            // onSingleTapUp repeats this conversion, and both must stay identical so a press and a
            // tap resolve to the same text point.
            val textY = e.y - readerView.mLayout.settings.topPadding() * 2
            val textY2 = (textY - readerView.mLayout.context.getTopInset()) - readerView.mLayout.settings.titleOffset()
            // Nothing happens unless the press lands on a paragraph; eventListener is then assumed
            // non-null.
            if (currentPageView.selectParagraphAt(textX, textY2)) {
                val eventListener = readerView.eventListener!!
                val selectionText = readerView.getCurrentPageView()!!.getSelectionText()
                val selectedParagraph = readerView.getCurrentPageView()!!.getSelectedParagraph()
                (eventListener as ReaderEventListener).fragment.apply {
                    // The selection is stored as sourceKey, which the next onDown clears again.
                    sourceKey = selectionText
                    // The tooltip goes 72dp above the finger when the press is more than 150dp
                    // from the top, otherwise 36dp below it. Example at density 2: a press at y
                    // 500px is past 300px, so the tooltip is placed at 356px.
                    if (e.y > ContinuationUtils.dpToPx(150f)) {
                        showReaderPopupTooltip(
                            true,
                            e.y - ContinuationUtils.dpToPx(72f),
                            selectedParagraph,
                            selectionText.trim()
                        )
                    } else {
                        showReaderPopupTooltip(
                            false,
                            ContinuationUtils.dpToPx(36f) + e.y,
                            selectedParagraph,
                            selectionText.trim()
                        )
                    }
                }
                // Redraws the page after the selection changed.
                readerView.invalidateView()
            }
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val pageViews = readerView.pageViews
        if (!readerView.locked && readerView.getCurrentPageView() != null) {
            // The first scroll after a selection only clears it and consumes the event, so
            // selecting text never turns a page in the same gesture.
            if (readerView.getCurrentPageView()!!.selectedParagraph >= 0) {
                readerView.getCurrentPageView()!!.selectedParagraph = -1
                readerView.invalidateView()
                return true
            }
            // No dragging while a settle scroll runs.
            if ((readerView.mode and 0x700) != 256) {
                // The deltas are the total displacement from e1, not the per-event
                // distanceX/distanceY, which this method ignores.
                readerView.deltaX = (e2.x - (e1?.x ?: 0f)).toInt()
                readerView.deltaY = (e2.y - (e1?.y ?: 0f)).toInt()
                // Direction is fixed once, on the first move: a positive delta (rightward, or
                // downward for vertical animators) selects 16 and shows the shadow view, while
                // zero or a negative delta selects 32.
                if ((readerView.mode and 0x70) == 64) {
                    var pagingForward = readerView.deltaX > 0
                    if (readerView.pageAnimator is VerticalPageAnimator) {
                        pagingForward = readerView.deltaY > 0
                    }
                    if (pagingForward) {
                        readerView.getShadowView()?.visibility = View.VISIBLE
                        readerView.updateMode(16, 112)
                    } else {
                        readerView.updateMode(32, 112)
                    }
                }
                val direction = readerView.mode and 0x70
                if (direction == 16) {
                    // A forward drag needs a page to reveal; without one, or at the end, the event
                    // is consumed without moving anything and the state never becomes dragging, so
                    // onFling will not settle.
                    if (readerView.hasNextPageView() || readerView.previousPages.isNotEmpty()) {
                        if (readerView.isAtEnd()) {
                            return true
                        }
                        // Offsets are clamped to no less than -overscroll; e.g. overscroll 40 and
                        // deltaX -100 give offsetX -40.
                        readerView.offsetX = Math.max(readerView.deltaX, -readerView.pageAnimator.getOverscroll().toInt())
                        readerView.offsetY = Math.max(readerView.deltaY, -readerView.pageAnimator.getOverscroll().toInt())
                        readerView.pageAnimator.animate(
                            readerView.getShadowView(),
                            readerView.getCurrentPageView(),
                            readerView.offsetX,
                            readerView.offsetY,
                            readerView.viewWidth,
                            readerView.viewHeight
                        )
                        // Progress is passed as null while the finger drives the page.
                        readerView.setAnimationProgress(null)
                    } else {
                        return true
                    }
                }
                if (direction == 32) {
                    if (readerView.hasPreviousPageView() || pageViews.isNotEmpty()) {
                        if (readerView.isAtStart()) {
                            return true
                        }
                        // Backward offsets start at the full size and shrink as the finger moves
                        // in the negative direction, capped at viewWidth/viewHeight; e.g. width
                        // 1080 and deltaX -300 give 780. The current page animates together with
                        // the first entry of pageViews.
                        readerView.offsetX = Math.min(readerView.deltaX + readerView.viewWidth, readerView.viewWidth)
                        readerView.offsetY = Math.min(readerView.deltaY + readerView.viewHeight, readerView.viewHeight)
                        readerView.pageAnimator.animate(
                            readerView.getCurrentPageView(),
                            pageViews.first(),
                            readerView.offsetX,
                            readerView.offsetY,
                            readerView.viewWidth,
                            readerView.viewHeight
                        )
                        readerView.setAnimationProgress(null)
                    } else {
                        return true
                    }
                }
                // Marks the state as dragging (1024), which onFling requires before it settles a
                // partial drag.
                readerView.updateMode(1024, 1792)
                return true
            }
        }
        return true
    }

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (!readerView.locked) {
            // Taps are tried in order and the first match consumes the event; clearing a selection
            // comes first, so a tap that dismisses a selection does nothing else.
            if (readerView.getCurrentPageView() != null && readerView.getCurrentPageView()!!.selectedParagraph >= 0) {
                readerView.getCurrentPageView()!!.selectedParagraph = -1
                readerView.invalidateView()
                return true
            }
            // The end-ad hit test does not consume the tap, so the later checks still see it.
            if (readerView.getCurrentPageView() != null && readerView.getOnEndAdClickListener() != null) {
                readerView.getCurrentPageView()!!.onClickEndAd(e.x, e.y)
            }
            if (readerView.getCurrentPageView() != null && readerView.eventListener2 != null) {
                val tapX = e.x.toInt()
                val tapY = e.y.toInt()

                // Tap-to-pay button at the end of the chapter
                val pageExtra = readerView.getCurrentPageView()!!.pageExtra
                if (readerView.getCurrentPageView()!!.showChapterEnd && pageExtra != null) {
                    val tapToPayRect = (pageExtra as ChapterEndExtra).tapToPayRect
                    if (tapToPayRect != null && tapToPayRect.contains(tapX.toFloat(), tapY.toFloat())) {
                        // A gift dialog that is already visible swallows the tap so it is not
                        // opened twice; otherwise the action runs through runIfLoggedInThrottled
                        // with 100 and callback 4.
                        val fragment = (readerView.eventListener2!! as ReaderEventListener).fragment
                        if (fragment.childFragmentManager.findFragmentByTag("send_gift")
                                ?.isVisible == true
                        ) {
                            return true
                        }
                        fragment.runIfLoggedInThrottled(100, starter = ReaderFragmentCallback(fragment, 4))
                        return true
                    }
                }

                if (readerView.getCurrentPageView()!!.showChapterEnd && readerView.getCurrentPageView()!!.pageExtra != null &&
                    RectF().contains(tapX.toFloat(), tapY.toFloat())
                ) {
                    val fragment = (readerView.eventListener2!! as ReaderEventListener).fragment
                    if (fragment.childFragmentManager.findFragmentByTag("ExchangeDialog")
                            ?.isVisible == true
                    ) {
                        return true
                    }
                    fragment.runIfLoggedInThrottled(100, starter = ReaderFragmentCallback(fragment, 6))
                    return true
                }

                // Chapter comment area: the same pattern with the chapter comment dialog tag and
                // callback 5, also passing "reader".
                if (readerView.getCurrentPageView()!!.showChapterEnd && readerView.getCurrentPageView()!!.pageExtra != null &&
                    readerView.getCurrentPageView()!!.chapterCommentRect.contains(tapX.toFloat(), tapY.toFloat())
                ) {
                    val fragment = (readerView.eventListener2!! as ReaderEventListener).fragment
                    if (fragment.childFragmentManager.findFragmentByTag("PostCommentDialogFragment-Chapter")
                            ?.isVisible == true
                    ) {
                        return true
                    }
                    fragment.runIfLoggedInThrottled(100, "reader", ReaderFragmentCallback(fragment, 5))
                    return true
                }

                // Continue button, only when there is something to expand
                val expanderPageView = readerView.getCurrentPageView()!!
                val expanderExtra = expanderPageView.pageExtra
                var expanderClicked = false
                if (expanderPageView.showChapterEnd && expanderExtra != null) {
                    val continueRect = (expanderExtra as ChapterEndExtra).continueRect
                    if (continueRect != null && continueRect.contains(tapX.toFloat(), tapY.toFloat())) {
                        // Counts as clicked only when the current page item's expandInfo has a
                        // positive count; a null expandInfo counts as 0.
                        expanderClicked = (expanderPageView.getCurrentPageItem().expandInfo?.count ?: 0) > 0
                    }
                }
                if (expanderClicked) {
                    (readerView.eventListener2!! as ReaderEventListener).onChapterNavigate(readerView.getCurrentPageView()!!.getCurrentPageItem().chapterId)
                    return true
                }

                val continuePageView = readerView.getCurrentPageView()!!
                val continueExtra = continuePageView.pageExtra
                var continueClicked = false
                // The continue rect is checked again without the count condition, so a tap inside
                // it navigates to the current chapter either way.
                if (continuePageView.showChapterEnd && continueExtra != null) {
                    val continueRect = (continueExtra as ChapterEndExtra).continueRect
                    continueClicked = continueRect != null && continueRect.contains(tapX.toFloat(), tapY.toFloat())
                }
                if (continueClicked) {
                    (readerView.eventListener2!! as ReaderEventListener).onChapterNavigate(readerView.getCurrentPageView()!!.getCurrentPageItem().chapterId)
                    return true
                }

                // When no chapter-end control matched, the page view gets the tap for its chapter
                // comment area; this call does not end the method.
                readerView.getCurrentPageView()!!.onClickChapterComment(e.x, e.y)
            }
            if (readerView.getCurrentPageView() != null && readerView.getOnStartReadClickListener() != null) {
                readerView.getCurrentPageView()!!.onClickStartRead(e.x, e.y)
            }
            if (readerView.getCurrentPageView() != null) {
                val pageView = readerView.getCurrentPageView()!!
                // Touch point relative to the text area of the page
                val textX = e.x - readerView.mLayout.settings.leftPadding()
                val textY1 = e.y - readerView.mLayout.settings.topPadding() * 2
                val textY2 = textY1 - readerView.mLayout.context.getTopInset()
                // Same text-area conversion as in onLongPress.
                val textY = textY2 - readerView.mLayout.settings.titleOffset()

                // Look up the tapped line and check its paragraph comment icon
                var commentClicked = false
                if (pageView.showParagraphComments) {
                    val layout = pageView.getCurrentPageItem().layout
                    if (layout is TextPageLayout) {
                        val lines = layout.lines
                        // Binary search over the page's lines with ParagraphLineComparison on
                        // textY; a negative result means no line at that height.
                        val lineIndex = lines.binarySearch(comparison = ParagraphLineComparison(textY, pageView))
                        if (lineIndex >= 0) {
                            val line = lines[lineIndex]
                            val hasComment = line.hasComment
                            val paragraphIndex = line.paragraphIndex
                            // commentIconRects is looked up by paragraph index, and the icon hit
                            // test uses the same text-area coordinates textX and textY.
                            val iconRect = if (hasComment) pageView.commentIconRects[paragraphIndex] else null
                            if (hasComment && iconRect != null && RectF(iconRect).contains(textX, textY)) {
                                // The index is stored on the page view and read back below through
                                // getClickedCommentParagraphIndex.
                                pageView.clickedCommentParagraphIndex = paragraphIndex
                                commentClicked = true
                            }
                        }
                    }
                }

                if (commentClicked) {
                    val paragraphIndex = readerView.getCurrentPageView()!!.getClickedCommentParagraphIndex()
                    val eventListener = readerView.eventListener!!
                    val chapterId = readerView.getCurrentPageView()!!.getCurrentPageItem().chapterId
                    val text = readerView.getCurrentPageView()!!.getTextOfParagraph()
                    val isCommentable = readerView.getCurrentPageView()!!.getCurrentPageItem().isCommentable
                    val fragment = (eventListener as ReaderEventListener).fragment
                    // Paragraph index 1 on a commentable item goes to ParagraphCommentCallback;
                    // every other case opens the comment list dialog for that paragraph.
                    if (paragraphIndex == 1 && isCommentable) {
                        fragment.runIfLoggedInThrottled(100, "reader", ParagraphCommentCallback(fragment, paragraphIndex, text, 0))
                    } else {
                        val bookId = fragment.bookId
                        val chapterDetail: ChapterDetail? = fragment.viewModel.chapterState().chapterDetail
                        val chapterCode = chapterDetail?.chapterCode ?: 0
                        val isAuthor = fragment.viewModel.isAuthor()
                        val nightMode = fragment.settingsViewModel.repository.preferences.isNightMode()
                        val dialog = CommentListDialog()
                        // The dialog receives book, chapter, paragraph index and content, night
                        // mode and the author flag as arguments; chapterCode falls back to 0 when
                        // no chapter detail is loaded.
                        val bundle = Bundle()
                        bundle.putInt("type", 5)
                        bundle.putInt("book_id", bookId)
                        bundle.putInt("chapter_id", chapterId)
                        bundle.putInt("chapter_code", chapterCode)
                        bundle.putInt("index_of_paragraph", paragraphIndex)
                        bundle.putBoolean("night_mode", nightMode)
                        bundle.putBoolean("isAuthor", isAuthor)
                        bundle.putString("paragraph_content", text)
                        bundle.putString("source_page", "paragraph_comment")
                        dialog.arguments = bundle
                        // Success and delete events are routed back to the fragment through
                        // ReaderEventListener with codes 8 and 9.
                        dialog.setOnCommentSuccessListener(ReaderEventListener(fragment, 8))
                        dialog.setOnCommentDeleteListener(ReaderEventListener(fragment, 9))
                        dialog.show(fragment.childFragmentManager, "CommentsListDialog")
                    }
                    readerView.invalidateView()
                    return true
                }
            }
            val x = e.x.toInt()
            val y = e.y.toInt()
            // hitRect is assumed non-null. A tap inside it stops auto reading if that is active
            // and otherwise toggles the reader menu; while the settings menu is showing, the tap
            // is consumed with no action.
            if (readerView.hitRect!!.contains(x, y)) {
                val stateListener = readerView.stateListener
                if (stateListener != null) {
                    val fragment = (stateListener as ReaderEventListener).fragment
                    val binding = fragment.binding
                    if (!binding.readerSettingView.isMenuShowing()) {
                        if (fragment.mAutoReadingController.isAutoReading()) {
                            fragment.stopAutoReading()
                            return true
                        }
                        fragment.toggleReaderMenu()
                        return true
                    }
                }
            } else {
                if (readerView.getCurrentPageView() != null) {
                    // Backward zone: the right quarter, or anything right of the left quarter
                    // within the bottom quarter. Example for 1080x1920: x >= 810, or x >= 270 with
                    // y >= 1440. It is skipped while settling, and at the start of the book the
                    // tap is only consumed.
                    if ((e.x >= readerView.viewWidth * 3 / 4f || (e.x >= readerView.viewWidth / 4f && e.y >= readerView.viewHeight * 3 / 4f)) && (readerView.mode and 0x700) != 256) {
                        if (readerView.isAtStart()) {
                            return true
                        }
                        readerView.turnToPreviousPage()
                        return true
                    }
                    // The left quarter, or the middle band within viewHeight / 4 of the top, turns
                    // forward, unless a settle scroll is running or the book is at its end.
                    if (e.x <= readerView.viewWidth / 4f || (e.x <= readerView.viewWidth * 3 / 4f && e.y < readerView.viewHeight / 4f)) {
                        if ((readerView.mode and 0x700) != 256) {
                            if (!readerView.isAtEnd()) {
                                readerView.turnToNextPage()
                            } else {
                                readerView.openEndPage()
                            }
                        }
                    }
                }
            }
        }
        // Taps outside hitRect that fall in neither zone, for example the middle band of the page,
        // do nothing but are still consumed.
        return true
    }
}
