/*
 * Buttons are found by walking the view tree: onFinishInflate covers the inflated tree and the
 * hierarchy listener covers children added later. One shared button listener routes every check to
 * setCheckedInternal, which sets each button's state and then tells the listener.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import radiogroup.OnCheckedChangeListener

/**
 * A radio group whose buttons may sit anywhere inside it, in nested layouts too: checking one
 * button unchecks the others, and the listener hears the id of the one now checked.
 */
class RadioGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var checkedId = View.NO_ID
    private var listener: OnCheckedChangeListener? = null
    /**
     * True while setCheckedInternal toggles buttons, so the changes it makes do not re-enter it.
     */
    private var settingChecks = false

    private val buttonListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (settingChecks || !isChecked) return@OnCheckedChangeListener
        setCheckedInternal(button.id)
    }

    init {
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            // This fires for direct children only; a nested group is walked at the moment it is
            // added here.
            override fun onChildViewAdded(parent: View, child: View) = attach(child)
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        attach(this)
    }

    private fun attach(view: View) {
        when (view) {
            is CompoundButton -> {
                // Selection is matched by id, so each button needs a distinct one.
                if (view.id == View.NO_ID) view.id = View.generateViewId()
                view.setOnCheckedChangeListener(buttonListener)
                // A button that is already checked becomes the selection. With several checked,
                // the last one walked wins and the rest are unchecked.
                if (view.isChecked) setCheckedInternal(view.id)
            }
            is ViewGroup -> for (i in 0 until view.childCount) attach(view.getChildAt(i))
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    /** Checks the button with [id] and unchecks the rest. */
    fun setChecked(id: Int) {
        setCheckedInternal(id)
    }

    private fun setCheckedInternal(id: Int) {
        // Choosing the current id again changes nothing and calls no listener.
        if (id == checkedId) return
        checkedId = id
        settingChecks = true
        // An id that matches no button unchecks them all.
        forEachButton(this) { it.isChecked = it.id == id }
        settingChecks = false
        listener?.onFlipAnimationSelected(this, id)
    }

    private fun forEachButton(view: View, action: (CompoundButton) -> Unit) {
        when (view) {
            is CompoundButton -> action(view)
            is ViewGroup -> for (i in 0 until view.childCount) forEachButton(view.getChildAt(i), action)
        }
    }
}
