package app.common.util

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges

/** The text field's changes, its current text first: RxBinding's textChanges under the name the email screens use. */
fun TextView.reactive(): InitialValueObservable<CharSequence> = textChanges()
