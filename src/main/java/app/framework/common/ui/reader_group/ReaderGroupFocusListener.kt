/*
 * Reacts to focus changes on three kinds of target, chosen by kind. For a ReaderGroupFragment,
 * gaining focus while the reader setting view is hidden passes the view to a helper. For a
 * SearchActivity, the search text is trimmed on every change; losing focus stores the term, and
 * gaining focus searches it at once. For an array of EditText boxes, the soft keyboard is hidden
 * once focus has left all of them. Any other kind does nothing.
 */
package app.framework.common.ui.reader_group

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.alvozo.app.ui.search.SearchActivity
import app.ui.binding.ReaderBinding
import io.reactivex.schedulers.Schedulers

class ReaderGroupFocusListener(val target: Any, val kind: Int) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View, hasFocus: Boolean){
    when (kind) {
        0 -> {
          val fragment = target as ReaderGroupFragment
          if (hasFocus && (fragment.binding!! as ReaderBinding).readerSettingView.isShown == false) {
            org.spongycastle.i18n.a.q(view)
          }
        }
        1 -> {
          val activity = target as SearchActivity
          if (hasFocus == false) {
            val text = activity.binding.searchView.getText().toString()
            // The loop trims characters with code 32 or below from both ends: start moves past
            // leading ones until a visible character is found, then end moves back past trailing
            // ones. Example: "  ab " gives start 2 and end 3, so the term is "ab". All-blank or
            // empty text leaves start past end, which yields "".
            var start = 0
            var end = text.length - 1

            var startFound = false

            while (start <= end) {
              val startChar = text.get(if (!startFound) {
                start
              } else {
                end
              }
              )
              val code = startChar.code <= 32
              if (!startFound) {
                if (!code) {
                  startFound = true
                } else {
                  start++
                }
              } else if (!code) {
                break
              } else {
                end--
              }
            }

            val source =
              text.subSequence(
                start,
                end + 1
              )
              .toString()
              // When focus is lost, a non-empty term goes to ReaderGroupTask kind 5, which stores
              // it as search history, scheduled on Schedulers.io(). An empty term is not stored.
              if (source.length > 0) {
                io.reactivex.internal.operators.completable.CompletableFromAction(
                  ReaderGroupTask(5, activity.mViewModel, source),
                  )
                  .subscribeOn(Schedulers.io())
                  .subscribe()
                }

                org.spongycastle.i18n.a.w(activity.binding.searchView, false)
          } else {
            // Focus gained: the same trim runs, and a non-empty term starts a search right away
            // instead of being stored.
            val text = activity.binding.searchView.getText().toString()
            var start = 0
            var end = text.length - 1
            var startFound = false

            while (start <= end) {
              val startChar = text.get(if (!startFound) {
                start
              } else {
                end
              }
              )
              val code = startChar.code <= 32
              if (!startFound) {
                if (!code) {
                  startFound = true
                } else {
                  start++
                }
              } else if (!code) {
                break
              } else {
                end--
              }
            }

            val source =
              text.subSequence(
                start,
                end + 1
              ).toString()
            if (source.length > 0) {
              activity.searchBooks(source)
            }

          }
        }
        2 -> {
          val boxes = target as Array<EditText>
          // Returns early while any box still holds focus, so the keyboard stays open as focus
          // moves from one box to another.
          for (i in boxes.indices) {
            if (boxes[i].hasFocus()) {
              return
            }
          }
          // Hides the keyboard for this view's window; if the service is unavailable, the safe
          // call makes this a no-op.
          ContextCompat.getSystemService(view.context, InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)

        }
        else -> Unit
    }
  }

}
