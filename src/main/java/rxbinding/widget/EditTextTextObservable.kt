/*
 * Turns edits of an EditText into an RxJava stream: each subscription registers an
 * EditTextTextWatcher and emits the current value at once. An AppCompatEditText argument selects
 * mode 1, which emits plain text; any other EditText selects mode 0, which emits
 * TextViewAfterTextChangeEvent objects.
 */
package rxbinding.widget

import android.widget.EditText

import androidx.appcompat.widget.AppCompatEditText

import io.reactivex.Observable
import io.reactivex.Observer

class EditTextTextObservable : Observable<Any> {
    // 0: plain EditText emitting change events, 1: AppCompatEditText emitting its text
    val mode: Int
    val view: EditText

    constructor(view: AppCompatEditText) {
        mode = 1
        this.view = view
    }

    constructor(view: EditText) {
        mode = 0
        this.view = view
    }

    override fun subscribeActual(observer: Observer<in Any>) {
        val listener = when (mode) {
            0 -> EditTextTextWatcher(view, observer)
            else -> EditTextTextWatcher(view as AppCompatEditText, observer)
        }
        // Handing over the watcher first lets the observer dispose it, which removes the listener
        // from the view.
        observer.onSubscribe(listener)

        view.addTextChangedListener(listener)
        observer.onNext(
            when (mode) {
                0 -> TextViewAfterTextChangeEvent(view, view.editableText)
                else -> view.text
            }
        )
    }

}
