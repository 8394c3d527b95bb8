/*
 * Listens for IME editor actions on an AppCompatEditText. When handled returns true for an action
 * id, it emits that id and consumes the action; otherwise the action is not consumed.
 */
package rxbinding.widget

import android.view.KeyEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.runtime.f1_2

import io.reactivex.Observer

import io.reactivex.android.MainThreadDisposable

class EditorActionObservable(
    val view: AppCompatEditText,
    val observer: Observer<in Any>,
    val handled: f1_2
) :
    MainThreadDisposable(), TextView.OnEditorActionListener {
    override fun onDispose() {
        view.setOnEditorActionListener(null)
    }

    override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {

        val observer = observer
        try {
            if (isDisposed) {
                return false
            }
            if (handled.invoke(actionId) as Boolean) {
                observer.onNext(actionId)
                return true
            }
        } catch (e: Exception) {
            // A failure in handled ends the stream with onError and detaches the listener.
            observer.onError(e)
            dispose()
        }
        return false
    }
}
