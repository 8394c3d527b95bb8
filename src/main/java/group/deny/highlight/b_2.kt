package group.deny.highlight

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The highlight's working object under its short name, over the app's HighlightController: [e] is
 * the mask view drawn behind the highlighted views (callers tint it), [c] the highlight pages,
 * [f] whether it is already showing; [b] shows it and [a] takes it down.
 */
class b_2(val controller: HighlightController) {
    constructor(activity: Activity) : this(HighlightController(activity))
    constructor(fragment: Fragment) : this(HighlightController(fragment.requireActivity()))
    constructor(root: ViewGroup) : this(HighlightController(root.context as Activity))

    val e: HighlightController.MaskLayout get() = controller.maskView
    val c: ArrayList<List<Any?>> get() = controller.highlightParams
    val f: Boolean get() = controller.isShowing

    fun b() = controller.show()

    fun a() = controller.dismiss()
}
