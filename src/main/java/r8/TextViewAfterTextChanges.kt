package r8

import android.text.Editable
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.Observable

/** The text after each change (RxBinding's afterTextChangeEvents, its editable), starting with the current text. */
fun TextView.afterTextChanges(): Observable<Editable> =
    afterTextChangeEvents().map { it.editable ?: editableText }
