package app.saveable

import android.os.Bundle

/** A value to keep across recreation and the saver that turns it into something a Bundle holds. */
class ValueHolder(val saver: Saver, var value: Any?) {
    fun interface Saver {
        fun save(holder: ValueHolder, value: Any): Any?
    }
}

/** A screen's saved values: registry writes them into the Bundle being saved. */
class BundleHolder(val registry: Registry) {
    fun interface Registry {
        fun writeTo(bundle: Bundle)
    }
}
