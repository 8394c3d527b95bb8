package app.intents

import android.widget.TextView
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/** Text streams of input fields, each starting with the field's current text. */
object DownloadIntents {
    @JvmStatic
    fun textChanges(view: TextView): Observable<CharSequence> = view.textChanges()

    @JvmStatic
    fun afterTextChangeEvents(view: TextView): Observable<TextViewAfterTextChangeEvent> =
        view.afterTextChangeEvents()
}
