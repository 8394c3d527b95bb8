package app.framework.common.ui.reader_group

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds one Boolean flag of ReaderGroupFragment (kind 0 the ready state, 1 the ad-free state, 2 the
 * VIP state); every flag starts false.
 */
class ReaderFlagDelegate(val fragment: ReaderGroupFragment, val kind: Int) :
    ReadWriteProperty<ReaderGroupFragment, Boolean> {

    var value = false

    override fun getValue(thisRef: ReaderGroupFragment, property: KProperty<*>): Boolean = value

    override fun setValue(thisRef: ReaderGroupFragment, property: KProperty<*>, value: Boolean) {
        this.value = value
    }
}
