package app.framework.common.ui.reader_group

import kotlin.reflect.KProperty

/**
 * Reads a lazy value of this package as the property's type: the fragment's lazies come from
 * providers that build values of several types (ReaderFragmentProvider), so the value is cast to the
 * type the property declares.
 */
@Suppress("UNCHECKED_CAST")
operator fun <T> Lazy<*>.getValue(thisRef: Any?, property: KProperty<*>): T = value as T
