package radiogroup

import elritix.io.component.widget.RadioGroupLayout

/** Hears the checked button of a [RadioGroupLayout] change to the one with [checkedId]. */
interface OnCheckedChangeListener {
    fun onFlipAnimationSelected(groupLayout: RadioGroupLayout, checkedId: Int)
}
