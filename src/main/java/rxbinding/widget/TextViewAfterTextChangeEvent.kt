/*
 * Holds a view and the Editable from one afterTextChanged call, and compares two events by view
 * and by editable equality.
 */
package rxbinding.widget

import android.text.Editable
import android.widget.EditText
import android.widget.TextView

class TextViewAfterTextChangeEvent(view: EditText, editable: Editable?) {
    val editable: Editable?
    val view: TextView

    init {
        this.view = view
        this.editable = editable
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        } else if (o !is TextViewAfterTextChangeEvent) {
            return false
        }

        return view.equals(o.view) && editable == o.editable
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the usual factor of 31, using 0 for a null editable, so
        // equal events hash alike.
        return 31 * view.hashCode() + (editable?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TextViewAfterTextChangeEvent("+
            "view="+ view +
            ", editable="+ editable +")"
    }
}
