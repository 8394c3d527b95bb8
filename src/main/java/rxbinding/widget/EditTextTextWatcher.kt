/*
 * Serves as both the text listener and the disposable for one EditTextTextObservable subscription.
 * Mode 0 forwards afterTextChanged as a TextViewAfterTextChangeEvent, and mode 1 forwards the
 * CharSequence from onTextChanged.
 */
package rxbinding.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import io.reactivex.Observer

import io.reactivex.android.MainThreadDisposable

class EditTextTextWatcher : MainThreadDisposable, TextWatcher {
    // 0: emits after-change events of an EditText, 1: emits the changed text of an AppCompatEditText
    val mode: Int
    val view: EditText
    val observer: Observer<in Any>

    constructor(view: EditText, observer: Observer<in Any>) : super() {
        mode = 0
        this.view = view
        this.observer = observer
    }

    override fun onDispose() {
        // The cast holds because only the AppCompatEditText constructor sets mode 1.
        when (mode) {
            0 -> view.removeTextChangedListener(this)
            else -> (view as AppCompatEditText).removeTextChangedListener(this)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (mode) {
            // Mode 0 reports once the edit is applied, in afterTextChanged, so it ignores this
            // callback. Mode 1 stops emitting once disposed.
            0 -> return
            else -> if (!isDisposed) {
                observer.onNext(s)
            }
        }
    }

    override fun afterTextChanged(editable: Editable) {
        when (mode) {
            0 -> {
                // For example, typing "c" after "ab" emits one event whose editable reads "abc".
                val event = TextViewAfterTextChangeEvent(view, editable)
                observer.onNext(event)
            }
            else -> return
        }
    }

    constructor(view: AppCompatEditText, observer: Observer<in Any>) : super() {
        mode = 1
        this.view = view
        this.observer = observer
    }
}
