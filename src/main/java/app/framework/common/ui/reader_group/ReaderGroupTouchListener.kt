/*
 * Touch handling in two modes, chosen by kind. For a ReaderGroupFragment, a touch down cancels
 * everything pending on the main handler, and a release or cancel schedules reportRunnable five
 * minutes later, so it runs only after that long without a touch. This mode always returns false,
 * so the view still handles the event. The other mode drives pressing and clicking of
 * PressableTextSpan links in a TextView through the shared LinkTouchHelper state.
 */
package app.framework.common.ui.reader_group

import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.text.style.ClickableSpan
import textspan.LinkTouchHelper
import textspan.PressableTextSpan

class ReaderGroupTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
              val fragment = target as ReaderGroupFragment
              val handler = fragment.mainHandler
              val action = event.action

              // MotionEvent codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Moves
              // return without touching the handler.
              if (action != 0) {
                if (action != 1) {
                  if (action != 3) {
                    return false
                  }

                }

                // 300000 ms is five minutes. Every touch down clears this again, so the wait
                // restarts from the last release.
                handler.postDelayed(fragment.reportRunnable, 300000L)
                return false
              } else {
                // Passing null removes every pending callback and message on this handler, not
                // only reportRunnable.
                handler.removeCallbacksAndMessages(null)
                return false
              }
            }
            else -> {
                // Finds the ClickableSpan under the finger. ACTION_DOWN marks it pressed, and
                // ACTION_UP clicks the span pressed earlier.
                val helper = target as LinkTouchHelper
                val widget = helper.view
                val textView = v as TextView
                val layout = textView.layout
                if (layout != null) {
                    // The offsets turn event coordinates into layout coordinates. Example: event x
                    // 120 with paddingLeft 16 and scrollX 0 gives layout x 104.
                    helper.layout = layout
                    helper.offsetX = textView.scrollX + textView.totalPaddingLeft
                    helper.offsetY = textView.scrollY + textView.totalPaddingTop
                    // Text that is not Spanned has no spans, so the event falls through to false.
                    val text = helper.layout!!.text
                    val spanned = text as? Spanned
                    if (spanned != null) {
                        // Masking with 0xff drops the pointer-index bits and keeps only the
                        // action.
                        val action = event.action and 0xff
                        val x = (event.x - helper.offsetX).toInt()
                        val y = (event.y - helper.offsetY).toInt()
                        if (x >= 0 && x < helper.layout!!.width && y >= 0 && y < helper.layout!!.height) {
                            val line = helper.layout!!.getLineForVertical(y)
                            val position = x.toFloat()
                            // A touch past either end of the line's text resets the pressed state,
                            // because getOffsetForHorizontal would otherwise clamp to the nearest
                            // character and hit a span the finger is not on.
                            if (!(position < helper.layout!!.getLineLeft(line)) &&
                                !(position > helper.layout!!.getLineRight(line))) {
                                if (action != 0) {
                                    if (action != 1) {
                                        // Moves and other actions keep the current pressed state
                                        // and return false.
                                        return false
                                    }
                                    // Release: fire the span pressed on ACTION_DOWN
                                    val pressed = helper.pressedSpan
                                    if (pressed != null) {
                                        pressed.onClick(widget)
                                        helper.reset()
                                        return true
                                    }
                                    return false
                                }
                                // The offset of the character under the finger is found, and only
                                // the first ClickableSpan covering it is used.
                                val off = helper.layout!!.getOffsetForHorizontal(line, position)
                                val spans = spanned.getSpans(off, off, ClickableSpan::class.java)
                                if (spans.isNotEmpty()) {
                                    val span = spans[0]
                                    (span as PressableTextSpan).pressed = true
                                    helper.pressedSpan = span
                                    // The widget is redrawn so the span shows its pressed look.
                                    widget.invalidate()
                                    return true
                                }
                                return false
                            }
                            helper.reset()
                            return false
                        }
                        // A touch outside the layout bounds clears any pressed span.
                        helper.reset()
                    }
                }
                return false
            }
        }
    }

}
